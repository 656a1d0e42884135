/*
 * Defines the wire format, in protobuf nano form, of a family of configuration messages. It holds
 * small leaf messages such as proxy settings, address pairs, localized strings and promotion
 * records, several requests with one field or none, and systemconfig, which nests most of the
 * others as single or repeated fields. Each message class follows one cycle: the constructor calls
 * clear to set defaults, parseFrom builds a fresh instance and hands it to mergeFrom, which reads
 * tags until the input ends, and writeTo emits, in field-number order, only the fields that differ
 * from their cleared defaults, then the stored unknown fields. computeSerializedSize must count
 * exactly the bytes writeTo emits, because a parent writes each child's computed size as a length
 * prefix in front of the child's bytes. The only state shared between instances is each class's
 * lazily created zero-length array, which clear uses as the empty value of repeated fields.
 */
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

/**
 * Acts only as a namespace. Every member class declared inside it is implicitly public and static,
 * including the later ones written as plain final class, so all of them are reached as
 * WwAllconfig.Name without an enclosing instance.
 */
public interface WwAllconfig
{
  public static final int DS_LOGIN = 1;
  
  public static final int DS_MSG_LIST = 2;
  
  /**
   * The values 1 and 2 are the only ones promote_appear.mergeFrom accepts for networkType, and 1
   * is the value promote_appear.clear assigns and that its writers leave off the wire.
   */
  public static final int NETWORK_TYPE_MOBILE = 1;
  
  public static final int NETWORK_TYPE_WIFI = 2;
  
  /**
   * The three option values 0, 1 and 2 are plain ints. CheckInAppTabOptionPara.type and
   * HwBannerOptionPara.type are int32 fields that clear to 0, the value of the last constant in
   * this group, and neither of those classes checks a parsed type against this set.
   */
  public static final int OPTION_TYPE_H5 = 2;
  
  public static final int OPTION_TYPE_WECHAT_MINI_PROGRAM = 1;
  
  public static final int OPTION_TYPE_WEWORK_MINI_PROGRAM = 0;
  
  /**
   * Holds two optional sub-messages and a flag: proxy is field 1, webproxy is field 2 and isopen
   * is field 3. Sub-message fields start null and are created only when their tag is parsed or a
   * caller assigns them, and a null sub-message is left off the wire. systemconfig holds one of
   * these as agentConfig, field 28.
   */
  public static final class AgentConfig
    extends ExtendableMessageNano<AgentConfig>
  {
    /**
     * The zero-length array returned by every call to emptyArray. It is volatile so that the null
     * test made outside the lock sees a fully built array once another thread has published it.
     */
    private static volatile AgentConfig[] _emptyArray;
    public boolean isopen;
    public AgentConfig_proxy proxy;
    public AgentConfig_webproxy webproxy;
    
    /**
     * Delegates to clear, so a new instance and a cleared, reused one are indistinguishable,
     * including a cachedSize of -1.
     */
    public AgentConfig()
    {
      clear();
    }
    
    /**
     * Creates the shared array at most once. The first null check skips the lock on the common
     * path. The second check runs under the library-wide InternalNano.LAZY_INIT_LOCK and stops two
     * racing threads from each publishing their own array. A zero-length array has no slots, so
     * sharing it leaves nothing one caller could change for another.
     */
    public static AgentConfig[] emptyArray()
    {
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
    
    /**
     * Parses from a stream positioned at the start of a message body. Reading stops when readTag
     * returns 0, which happens at the end of the input or of a limit pushed by an enclosing
     * readMessage, so the caller must bound the stream to this message's bytes.
     */
    public static AgentConfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new AgentConfig().mergeFrom(input);
    }
    
    /**
     * Treats the whole byte array as one message. MessageNano.mergeFrom reports truncated or
     * malformed input as InvalidProtocolBufferNanoException rather than a bare IOException. The
     * cast only restates the generic return type.
     */
    public static AgentConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (AgentConfig)MessageNano.mergeFrom(new AgentConfig(), data);
    }
    
    /**
     * Resets every field to its message default and drops stored unknown fields. Setting
     * cachedSize to -1 forces the next size query to recompute instead of reusing a length
     * measured before the reset. It returns this so calls can be chained.
     */
    public AgentConfig clear()
    {
      this.proxy = null;
      this.webproxy = null;
      this.isopen = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Starts from the base count, which covers stored unknown fields, and adds each present field
     * with its tag and length overhead. The locals i and j only alternate as the running total, so
     * the result is the sum of whichever terms applied. Each condition must match the one that
     * guards the same field in writeTo.
     */
    public int computeSerializedSize()
    {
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
    
    /**
     * Reads tags until the input runs out. A tag is the field number shifted left three bits plus
     * the wire type: 10 is field 1 length-delimited, 18 is field 2 length-delimited and 24 is
     * field 3 as a varint. A repeated bool simply overwrites the earlier value, while repeated
     * sub-messages are merged into the instance already held.
     */
    public AgentConfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        // Any other tag, including a known field number sent with an unexpected wire type, is kept
        // in unknownFieldData and re-emitted by super.writeTo. storeUnknownField returns false
        // when it meets an end-group tag, and the parse stops there with the fields read so far.
        default: 
          if (!super.storeUnknownField(input, i)) {
            return this;
          }
          break;
        case 0: 
          return this;
        // Reuses an existing proxy, so a second field-1 entry fills in or overrides only the
        // fields it carries, which follows protobuf merge rules for embedded messages.
        case 10: 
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
        // The last case needs no break: control leaves the switch and the loop reads the next tag.
        case 24: 
          this.isopen = input.readBool();
        }
      }
    }
    
    /**
     * Writes the fields in ascending field number and appends the stored unknown fields last
     * through super.writeTo. isopen is written only when true, so false and absent read back the
     * same.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.proxy != null) {
        output.writeMessage(1, this.proxy);
      }
      if (this.webproxy != null) {
        output.writeMessage(2, this.webproxy);
      }
      if (this.isopen) {
        output.writeBool(3, this.isopen);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Holds one proxy endpoint as raw bytes plus a port: domain is field 1, address is field 2, port
   * is field 3 as uint32 and password is field 4. The byte fields are kept undecoded, so any text
   * encoding is up to the code that fills or reads them.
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
    
    /**
     * Returns one shared zero-length array of this type, built under InternalNano.LAZY_INIT_LOCK
     * on first use.
     */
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
      // The byte fields reset to the library's shared zero-length array. The writers test
      // emptiness with Arrays.equals, so any zero-length array counts as absent, not only this
      // particular instance.
      this.domain = WireFormatNano.EMPTY_BYTES;
      this.address = WireFormatNano.EMPTY_BYTES;
      this.port = 0;
      this.password = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Sums only the fields writeTo will emit: a zero port and empty byte arrays contribute
     * nothing. computeUInt32Size treats a negative Java int as a large unsigned value, which takes
     * five varint bytes. Example: domain "a" and port 80 give 1+1+1 bytes for the domain and 1+1
     * bytes for the port, 5 in all.
     */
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
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(4, this.password);
      }
      return j;
    }
    
    /**
     * Tags 10, 18 and 34 are fields 1, 2 and 4 as length-delimited bytes, and tag 24 is field 3 as
     * a varint. A repeated scalar tag replaces the earlier value.
     */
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
          this.domain = input.readBytes();
          break;
        case 18: 
          this.address = input.readBytes();
          break;
        case 24: 
          this.port = input.readUInt32();
          break;
        case 34: 
          this.password = input.readBytes();
        }
      }
    }
    
    /**
     * Mirrors computeSerializedSize term for term. The two must stay in step because the enclosing
     * AgentConfig writes this message's computed size as the length prefix ahead of these bytes.
     */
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
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.password);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Uses the same layout as AgentConfig_proxy through the port, then adds username as field 4 and
   * moves password to field 5. Its password tag is therefore 42, not the 34 the proxy form uses.
   * Bytes written by one class and read by the other would put the password into username or into
   * the unknown fields.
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
    
    /**
     * Returns one shared zero-length array for this type.
     */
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
    
    /**
     * Resets all five fields, username included, to their empty values and marks the size as not
     * yet computed.
     */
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
    
    /**
     * Adds five independent terms. A port of 0 is dropped, so 0 and an absent port read back
     * identically.
     */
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
    
    /**
     * Tag 34 is field 4 (username) and tag 42 = 5 << 3 | 2 is field 5 (password). Unmatched tags
     * go to unknownFieldData.
     */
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
    
    /**
     * Emits fields 1 to 5 in order, each only when non-empty or non-zero, then the stored unknown
     * fields.
     */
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
   * Describes one tab. isShowTab is field 1 (bool), the three tabLogo strings are fields 2 to 4,
   * tabWording is field 5 and para is field 6, a nested CheckInAppTabOptionPara. Only para may be
   * null. The strings are compared with equals, so assigning null to any of them makes writeTo and
   * computeSerializedSize throw NullPointerException. systemconfig holds one as checkinAppInfo.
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
    
    /**
     * Returns the shared zero-length array for this type.
     */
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
    
    /**
     * para clears to null rather than to an empty instance. An absent field 6 leaves para null,
     * while a field 6 with an empty body creates an empty CheckInAppTabOptionPara, so the two
     * cases stay distinguishable after parsing.
     */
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
    
    /**
     * Each term matches a test in writeTo. The para term covers the tag, the length varint and the
     * nested size. Example: isShowTab true alone gives 1 tag byte + 1 value byte = 2.
     */
    public int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.isShowTab) {
        i = j + CodedOutputByteBufferNano.computeBoolSize(1, this.isShowTab);
      }
      j = i;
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
    
    /**
     * Tag 8 is the bool at field 1. Tags 18, 26, 34 and 42 are the length-delimited strings at
     * fields 2 to 5. Tag 50 = 6 << 3 | 2 is the nested message.
     */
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
        // para is created the first time its tag appears and merged into after that, so a split
        // field 6 accumulates into one object.
        case 50: 
          if (this.para == null) {
            this.para = new CheckInAppTabOptionPara();
          }
          input.readMessage(this.para);
        }
      }
    }
    
    /**
     * The string fields are written only when non-empty, so an empty logo and a missing logo are
     * the same on the wire.
     */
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
   * A small parameter block: username is field 1, urlPath is field 2 and type is field 3 as int32.
   * CheckInAppInfo nests one as para.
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
    
    /**
     * Returns the shared zero-length array for this type.
     */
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
    
    /**
     * Strings reset to "" rather than null, which the equals tests in the writers rely on.
     */
    public CheckInAppTabOptionPara clear()
    {
      this.username = "";
      this.urlPath = "";
      this.type = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * type uses computeInt32Size, which counts a negative value as a sign-extended ten-byte
     * varint. Example: type -1 adds one tag byte plus ten value bytes, while type 2 adds two bytes
     * in all.
     */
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
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.type);
      }
      return i;
    }
    
    /**
     * Tags 10 and 18 are the strings and tag 24 is the int32 varint.
     */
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
    
    /**
     * Writes username, urlPath and then type, each only when it differs from its cleared value.
     */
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

    /**
     * Carries a list of addresses and one set of proxy credentials. proxyBlackList is repeated
     * field 1 of NetAddrPair, followed by s5ProxyHost (2), s5ProxyPort (3, int32), s5ProxyUser (4)
     * and s5ProxyPwd (5). The fields are declared out of order around emptyArray, but the field
     * numbers in writeTo fix the wire order. systemconfig holds one as s5Config.
     */
    public static final class CloudProxyConfig extends ExtendableMessageNano<CloudProxyConfig> {
        private static volatile CloudProxyConfig[] _emptyArray;
        /**
         * Not null after clear. Parsing appends to it rather than replacing it, so merging two
         * encoded configs into one instance concatenates their lists.
         */
        public NetAddrPair[] proxyBlackList;

        public byte[] s5ProxyHost;

        public byte[] s5ProxyPwd;

        /**
         * Returns the shared zero-length array for this type.
         */
        public static CloudProxyConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloudProxyConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int s5ProxyPort;

        public byte[] s5ProxyUser;

        public CloudProxyConfig() {
            clear();
        }

        /**
         * proxyBlackList resets to NetAddrPair's shared empty array instead of null, so the
         * writers' length checks see zero entries.
         */
        public CloudProxyConfig clear() {
            this.proxyBlackList = NetAddrPair.emptyArray();
            this.s5ProxyHost = WireFormatNano.EMPTY_BYTES;
            this.s5ProxyPort = 0;
            this.s5ProxyUser = WireFormatNano.EMPTY_BYTES;
            this.s5ProxyPwd = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Loops until tag 0 or a tag storeUnknownField rejects. Repeated field 1 arrives as
         * consecutive tag-10 entries, which the first branch reads as one batch.
         */
        @Override
        public CloudProxyConfig mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    // Counts how many tag-10 entries follow back to back, starting with the one
                    // whose tag was just read, then rewinds so the stream is again at that entry's
                    // length prefix. Example: an existing list of 2 and three adjacent entries on
                    // the wire give an array of 5.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    NetAddrPair[] oldPairs = this.proxyBlackList;
                    // A null list counts as empty, so an instance whose list a caller set to null
                    // can still be merged into.
                    int length = oldPairs == null ? 0 : oldPairs.length;
                    NetAddrPair[] newPairs = new NetAddrPair[repeatedFieldArrayLength + length];
                    // Copies the existing entries first. The new entries go after them, which
                    // keeps arrival order.
                    if (length != 0) {
                        System.arraycopy(this.proxyBlackList, 0, newPairs, 0, length);
                    }
                    // Reads all new entries but the last. After each one, readTag consumes the
                    // next tag, which the count above guarantees is another 10. With 2 existing
                    // entries and 3 new ones, this loop fills indexes 2 and 3.
                    while (length < newPairs.length - 1) {
                        newPairs[length] = new NetAddrPair();
                        codedInputByteBufferNano.readMessage(newPairs[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // The last entry is read without consuming a tag, so the outer loop sees
                    // whatever tag follows the run. In the example, index 4 is filled here.
                    newPairs[length] = new NetAddrPair();
                    codedInputByteBufferNano.readMessage(newPairs[length]);
                    this.proxyBlackList = newPairs;
                } else if (readTag == 18) {
                    this.s5ProxyHost = codedInputByteBufferNano.readBytes();
                } else if (readTag == 24) {
                    // This port is int32, unlike the uint32 ports of the proxy messages, so a
                    // negative value is sign-extended on the wire.
                    this.s5ProxyPort = codedInputByteBufferNano.readInt32();
                } else if (readTag == 34) {
                    this.s5ProxyUser = codedInputByteBufferNano.readBytes();
                } else if (readTag == 42) {
                    this.s5ProxyPwd = codedInputByteBufferNano.readBytes();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        /**
         * Writes each non-null list entry as its own field-1 message and skips null slots, so the
         * number of entries read back can be smaller than the array length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            NetAddrPair[] pairs = this.proxyBlackList;
            if (pairs != null && pairs.length > 0) {
                int i = 0;
                while (true) {
                    NetAddrPair[] currentPairs = this.proxyBlackList;
                    if (i >= currentPairs.length) {
                        break;
                    }
                    NetAddrPair netAddrPair = currentPairs[i];
                    if (netAddrPair != null) {
                        codedOutputByteBufferNano.writeMessage(1, netAddrPair);
                    }
                    i++;
                }
            }
            if (!Arrays.equals(this.s5ProxyHost, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.s5ProxyHost);
            }
            // The port is copied to a local before the zero test, and a port of 0 is never
            // written.
            int port = this.s5ProxyPort;
            if (port != 0) {
                codedOutputByteBufferNano.writeInt32(3, port);
            }
            if (!Arrays.equals(this.s5ProxyUser, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(4, this.s5ProxyUser);
            }
            if (!Arrays.equals(this.s5ProxyPwd, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(5, this.s5ProxyPwd);
            }
            // Unknown fields stored during parsing go out after field 5.
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Adds one computeMessageSize per non-null entry, which covers the tag, the length varint
         * and the entry's own size, and matches the way writeTo skips null slots. The final
         * ternary adds the password term only when the password is non-empty.
         */
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            NetAddrPair[] pairs = this.proxyBlackList;
            if (pairs != null && pairs.length > 0) {
                int i = 0;
                while (true) {
                    NetAddrPair[] currentPairs = this.proxyBlackList;
                    if (i >= currentPairs.length) {
                        break;
                    }
                    NetAddrPair netAddrPair = currentPairs[i];
                    if (netAddrPair != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, netAddrPair);
                    }
                    i++;
                }
            }
            if (!Arrays.equals(this.s5ProxyHost, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.s5ProxyHost);
            }
            int port = this.s5ProxyPort;
            if (port != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, port);
            }
            if (!Arrays.equals(this.s5ProxyUser, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(4, this.s5ProxyUser);
            }
            return !Arrays.equals(this.s5ProxyPwd, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(5, this.s5ProxyPwd) : computeSerializedSize;
        }

        public static CloudProxyConfig parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new CloudProxyConfig().mergeFrom(codedInputByteBufferNano);
        }

        public static CloudProxyConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CloudProxyConfig) MessageNano.mergeFrom(new CloudProxyConfig(), data);
        }
    }

    /**
     * Pairs a numeric corpid (field 1, uint64) with a domainstr string (field 2). systemconfig
     * keeps a list of these as corpinnerdomainlist.
     */
    public static final class CorpInnerDomainItem extends ExtendableMessageNano<CorpInnerDomainItem> {
        private static volatile CorpInnerDomainItem[] _emptyArray;

        /**
         * Held in a signed long. A wire value above Long.MAX_VALUE reads back negative but is
         * written back as the same 64-bit pattern.
         */
        public long corpid;

        public String domainstr;

        /**
         * Returns the shared zero-length array that systemconfig.clear assigns to
         * corpinnerdomainlist.
         */
        public static CorpInnerDomainItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpInnerDomainItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpInnerDomainItem() {
            clear();
        }

        public CorpInnerDomainItem clear() {
            this.corpid = 0L;
            this.domainstr = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * The nested ifs test tag 0 last. Tag 8 is field 1 as a varint and tag 18 is field 2 as a
         * length-delimited string.
         */
        @Override
        public CorpInnerDomainItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    if (readTag == 8) {
                        this.corpid = codedInputByteBufferNano.readUInt64();
                    } else if (readTag == 18) {
                        this.domainstr = codedInputByteBufferNano.readString();
                    } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Writes corpid only when it is non-zero. A negative long is non-zero and goes out as a
         * ten-byte varint.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long corpIdValue = this.corpid;
            if (corpIdValue != 0) {
                codedOutputByteBufferNano.writeUInt64(1, corpIdValue);
            }
            if (!this.domainstr.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.domainstr);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Example: corpid 1 and domainstr "ab" add 1+1 for field 1 and 1+1+2 for field 2, 6 bytes
         * in all.
         */
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            long corpIdValue = this.corpid;
            if (corpIdValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, corpIdValue);
            }
            return !this.domainstr.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.domainstr) : computeSerializedSize;
        }

        public static CorpInnerDomainItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new CorpInnerDomainItem().mergeFrom(codedInputByteBufferNano);
        }

        public static CorpInnerDomainItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CorpInnerDomainItem) MessageNano.mergeFrom(new CorpInnerDomainItem(), data);
        }
    }

    /**
     * A numeric id (field 1, uint32) with a name kept as raw bytes (field 2). IndustryInfoList
     * carries these as its scaleList.
     */
    public static final class CorpScaleInfo extends ExtendableMessageNano<CorpScaleInfo> {
        private static volatile CorpScaleInfo[] _emptyArray;
        public int id;
        public byte[] name;

        /**
         * Returns the shared zero-length array that IndustryInfoList.clear assigns to scaleList.
         */
        public static CorpScaleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpScaleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpScaleInfo() {
            clear();
        }

        public CorpScaleInfo clear() {
            this.id = 0;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Tag 8 is the id varint and tag 18 is the name bytes. Later duplicates overwrite earlier
         * ones.
         */
        @Override
        public CorpScaleInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    if (readTag == 8) {
                        this.id = codedInputByteBufferNano.readUInt32();
                    } else if (readTag == 18) {
                        this.name = codedInputByteBufferNano.readBytes();
                    } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Writes id and then name, each only when set, then the stored unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int i = this.id;
            if (i != 0) {
                codedOutputByteBufferNano.writeUInt32(1, i);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.name);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * The name term is added by the returned ternary only when the name is non-empty, matching
         * the test in writeTo.
         */
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int i = this.id;
            if (i != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, i);
            }
            return !Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(2, this.name) : computeSerializedSize;
        }

        public static CorpScaleInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new CorpScaleInfo().mergeFrom(codedInputByteBufferNano);
        }

        public static CorpScaleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CorpScaleInfo) MessageNano.mergeFrom(new CorpScaleInfo(), data);
        }
    }

    /**
     * One notice: position is field 1 (uint32), while content (field 2) and jumpUrl (field 3) are
     * raw bytes. DisasterNoticeInfoListPlain holds a list of these.
     */
    public static final class DisasterNoticeInfo extends ExtendableMessageNano<DisasterNoticeInfo> {
        private static volatile DisasterNoticeInfo[] _emptyArray;
        public byte[] content;

        public byte[] jumpUrl;
        public int position;

        /**
         * Returns the shared zero-length array that DisasterNoticeInfoListPlain.clear assigns to
         * infoList.
         */
        public static DisasterNoticeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisasterNoticeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisasterNoticeInfo() {
            clear();
        }

        public DisasterNoticeInfo clear() {
            this.position = 0;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.jumpUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Tag 8 is position, and tags 18 and 26 are content and jumpUrl. A later duplicate of any
         * field replaces the earlier value.
         */
        @Override
        public DisasterNoticeInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.position = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 18) {
                    this.content = codedInputByteBufferNano.readBytes();
                } else if (readTag == 26) {
                    this.jumpUrl = codedInputByteBufferNano.readBytes();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        /**
         * Writes the three fields in number order, skipping a zero position and empty byte arrays.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int i = this.position;
            if (i != 0) {
                codedOutputByteBufferNano.writeUInt32(1, i);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.content);
            }
            if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.jumpUrl);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Example: position 1 with a 10-byte content adds 1+1 for field 1 and 1+1+10 for field 2,
         * 14 bytes in all.
         */
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int i = this.position;
            if (i != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, i);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return !Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(3, this.jumpUrl) : computeSerializedSize;
        }

        public static DisasterNoticeInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DisasterNoticeInfo().mergeFrom(codedInputByteBufferNano);
        }

        public static DisasterNoticeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DisasterNoticeInfo) MessageNano.mergeFrom(new DisasterNoticeInfo(), data);
        }
    }

    /**
     * Wraps a single repeated field 1 of DisasterNoticeInfo. It has no scalar fields, so an empty
     * list serializes to its stored unknown fields and nothing else.
     */
    public static final class DisasterNoticeInfoListPlain extends ExtendableMessageNano<DisasterNoticeInfoListPlain> {
        private static volatile DisasterNoticeInfoListPlain[] _emptyArray;
        public DisasterNoticeInfo[] infoList;

        public static DisasterNoticeInfoListPlain[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisasterNoticeInfoListPlain[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisasterNoticeInfoListPlain() {
            clear();
        }

        /**
         * infoList resets to the shared empty array, so the writers see zero entries rather than
         * null.
         */
        public DisasterNoticeInfoListPlain clear() {
            this.infoList = DisasterNoticeInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Reads runs of tag 10 and stores every other tag as unknown.
         */
        @Override
        public DisasterNoticeInfoListPlain mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    // As in CloudProxyConfig, the run of adjacent tag-10 entries is counted first,
                    // so the array grows once per run rather than once per entry. Runs separated
                    // by other tags each trigger a fresh copy of the array.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    DisasterNoticeInfo[] oldInfos = this.infoList;
                    int length = oldInfos == null ? 0 : oldInfos.length;
                    DisasterNoticeInfo[] newInfos = new DisasterNoticeInfo[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.infoList, 0, newInfos, 0, length);
                    }
                    // Each pass reads one entry and then its trailing tag, which the count
                    // guarantees is 10. The final entry follows outside the loop.
                    while (length < newInfos.length - 1) {
                        newInfos[length] = new DisasterNoticeInfo();
                        codedInputByteBufferNano.readMessage(newInfos[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    newInfos[length] = new DisasterNoticeInfo();
                    codedInputByteBufferNano.readMessage(newInfos[length]);
                    this.infoList = newInfos;
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        /**
         * Writes each non-null entry as its own field-1 message, in array order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            DisasterNoticeInfo[] infos = this.infoList;
            if (infos != null && infos.length > 0) {
                int i = 0;
                while (true) {
                    DisasterNoticeInfo[] currentInfos = this.infoList;
                    if (i >= currentInfos.length) {
                        break;
                    }
                    DisasterNoticeInfo disasterNoticeInfo = currentInfos[i];
                    if (disasterNoticeInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, disasterNoticeInfo);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Returns early for a null or empty list. Otherwise it adds each non-null entry in the
         * same order writeTo emits them.
         */
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            DisasterNoticeInfo[] infos = this.infoList;
            if (infos == null || infos.length <= 0) {
                return computeSerializedSize;
            }
            int i = 0;
            while (true) {
                DisasterNoticeInfo[] currentInfos = this.infoList;
                if (i >= currentInfos.length) {
                    return computeSerializedSize;
                }
                DisasterNoticeInfo disasterNoticeInfo = currentInfos[i];
                if (disasterNoticeInfo != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, disasterNoticeInfo);
                }
                i++;
            }
        }

        public static DisasterNoticeInfoListPlain parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DisasterNoticeInfoListPlain().mergeFrom(codedInputByteBufferNano);
        }

        public static DisasterNoticeInfoListPlain parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DisasterNoticeInfoListPlain) MessageNano.mergeFrom(new DisasterNoticeInfoListPlain(), data);
        }
    }

    /**
     * id (1), dockerName (2) and dockerDescribe (3) are raw bytes, and role (4) is a uint32 whose
     * tag is 32 = 4 << 3 | 0.
     */
    public static final class DockerData extends ExtendableMessageNano<DockerData> {
        private static volatile DockerData[] _emptyArray;
        public byte[] dockerDescribe;
        public byte[] dockerName;

        public byte[] id;

        public int role;

        /**
         * Returns the shared zero-length array for this type.
         */
        public static DockerData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DockerData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DockerData() {
            clear();
        }

        public DockerData clear() {
            this.id = WireFormatNano.EMPTY_BYTES;
            this.dockerName = WireFormatNano.EMPTY_BYTES;
            this.dockerDescribe = WireFormatNano.EMPTY_BYTES;
            this.role = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Tags 10, 18 and 26 are the three byte fields, and tag 32 is role as a varint.
         */
        @Override
        public DockerData mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.id = codedInputByteBufferNano.readBytes();
                } else if (readTag == 18) {
                    this.dockerName = codedInputByteBufferNano.readBytes();
                } else if (readTag == 26) {
                    this.dockerDescribe = codedInputByteBufferNano.readBytes();
                } else if (readTag == 32) {
                    this.role = codedInputByteBufferNano.readUInt32();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        /**
         * The three byte fields are written before role, following the field numbers.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!Arrays.equals(this.id, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.id);
            }
            if (!Arrays.equals(this.dockerName, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.dockerName);
            }
            if (!Arrays.equals(this.dockerDescribe, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.dockerDescribe);
            }
            int i = this.role;
            if (i != 0) {
                codedOutputByteBufferNano.writeUInt32(4, i);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * The role term is added by the returned ternary, so a role of 0 contributes nothing, as
         * in writeTo.
         */
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!Arrays.equals(this.id, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(1, this.id);
            }
            if (!Arrays.equals(this.dockerName, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.dockerName);
            }
            if (!Arrays.equals(this.dockerDescribe, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.dockerDescribe);
            }
            int i = this.role;
            return i != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(4, i) : computeSerializedSize;
        }

        public static DockerData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DockerData().mergeFrom(codedInputByteBufferNano);
        }

        public static DockerData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DockerData) MessageNano.mergeFrom(new DockerData(), data);
        }
    }

    // 动态会话信息
    public final static class DynamicConvInfo extends
            ExtendableMessageNano<DynamicConvInfo> {

        /**
         * In this message convType is field 1 and convId field 2, both uint64 held in longs,
         * convName is field 3 (a nested LocalizedString) and avatarUrl is field 4. The declaration
         * order differs from the wire order, and the writers follow the field numbers.
         * systemconfig keeps a list of these as dynConvInfo.
         */
        private static volatile DynamicConvInfo[] _emptyArray;

        /**
         * Returns the shared zero-length array that systemconfig.clear assigns to dynConvInfo.
         */
        public static DynamicConvInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DynamicConvInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 会话id
        public long convId;
        // 会话名称
        public LocalizedString convName;
        // 会话头像
        public String avatarUrl;
        /**
         * Declared last but written first, as field 1 with tag 8.
         */
        public long convType;

        public DynamicConvInfo() {
            clear();
        }

        /**
         * convName clears to null. avatarUrl clears to "", and it must stay non-null because the
         * writers call equals on it.
         */
        public DynamicConvInfo clear() {
            convType = 0L;
            convId = 0L;
            convName = null;
            avatarUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes convType, convId, convName and avatarUrl in that order, skipping zeros, a null
         * name and an empty URL.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.convType != 0L) {
                output.writeUInt64(1, this.convType);
            }
            if (this.convId != 0L) {
                output.writeUInt64(2, this.convId);
            }
            if (this.convName != null) {
                output.writeMessage(3, this.convName);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(4, this.avatarUrl);
            }
            super.writeTo(output);
        }

        /**
         * Each term mirrors a condition in writeTo. Example: convType 1 and convId 300 add 1+1 and
         * 1+2 bytes, 5 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.convType != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.convType);
            }
            if (this.convId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.convId);
            }
            if (this.convName != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(3, this.convName);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.avatarUrl);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are the two uint64 varints, 26 is the nested LocalizedString and 34 is the
         * avatar string. The switch lists default before the numbered cases, which does not change
         * how a tag is matched.
         */
        @Override
        public DynamicConvInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.convType = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.convId = input.readUInt64();
                        break;
                    }
                    // convName is merged into when it is already present, so a second field-3
                    // entry only overrides the locales it carries.
                    case 26: {
                        if (this.convName == null) {
                            this.convName = new LocalizedString();
                        }
                        input.readMessage(this.convName);
                        break;
                    }
                    case 34: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * No cast is needed here because MessageNano.mergeFrom is generic and returns the type it
         * was given.
         */
        public static DynamicConvInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DynamicConvInfo(),
                    data);
        }

        public static DynamicConvInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new DynamicConvInfo().mergeFrom(input);
        }
    }

    /**
     * host (field 1), account (field 3) and password (field 4) are raw bytes, and port (field 2)
     * is a uint32 with tag 16. systemconfig holds one as gapProxy, field 75.
     */
    public final static class GapHttpProxy extends
            ExtendableMessageNano<GapHttpProxy> {

        private static volatile GapHttpProxy[] _emptyArray;

        /**
         * Returns the shared zero-length array for this type.
         */
        public static GapHttpProxy[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GapHttpProxy[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 服务器
        public byte[] host;
        // 端口
        public int port;
        // 账户
        public byte[] account;
        // 密码
        public byte[] password;

        public GapHttpProxy() {
            clear();
        }

        /**
         * Byte fields reset to the shared empty array and port resets to 0, all of which the
         * writers treat as absent.
         */
        public GapHttpProxy clear() {
            host = WireFormatNano.EMPTY_BYTES;
            port = 0;
            account = WireFormatNano.EMPTY_BYTES;
            password = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes host, port, account and password in field order. Empty byte arrays and a zero
         * port are left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.host);
            }
            if (this.port != 0) {
                output.writeUInt32(2, this.port);
            }
            if (!Arrays.equals(this.account, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.account);
            }
            if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.password);
            }
            super.writeTo(output);
        }

        /**
         * Example: host of 9 bytes and port 8080 add 1+1+9 and 1+2 bytes, 14 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(1, this.host);
            }
            if (this.port != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.port);
            }
            if (!Arrays.equals(this.account, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(3, this.account);
            }
            if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(4, this.password);
            }
            return size;
        }

        /**
         * Tags 10, 26 and 34 are the byte fields, and tag 16 is the port varint.
         */
        @Override
        public GapHttpProxy mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.host = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.port = input.readUInt32();
                        break;
                    }
                    case 26: {
                        this.account = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.password = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static GapHttpProxy parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GapHttpProxy(), data);
        }

        public static GapHttpProxy parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GapHttpProxy().mergeFrom(input);
        }
    }

    // banner配置
    public final static class HwBannerOptionPara extends
            ExtendableMessageNano<HwBannerOptionPara> {

        /**
         * Uses the same three field numbers and types as CheckInAppTabOptionPara (username 1,
         * urlPath 2, type 3 as int32), so bytes written by either class parse into the other.
         * ThirdPartyMarketInfo nests this one as para.
         */
        private static volatile HwBannerOptionPara[] _emptyArray;

        /**
         * Returns the shared zero-length array for this type.
         */
        public static HwBannerOptionPara[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HwBannerOptionPara[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 用户名
        public String username;
        // url
        public String urlPath;
        // 类型
        public int type;

        public HwBannerOptionPara() {
            clear();
        }

        /**
         * Strings reset to "" and type to 0, the values the writers omit.
         */
        public HwBannerOptionPara clear() {
            username = "";
            urlPath = "";
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes username, urlPath and type in field order. A negative type is encoded as a
         * ten-byte int32 varint.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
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

        /**
         * Example: username "ab" and type 1 add 1+1+2 and 1+1 bytes, 6 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.username.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.username);
            }
            if (!this.urlPath.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.urlPath);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.type);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are the strings and tag 24 is the int32.
         */
        @Override
        public HwBannerOptionPara mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.username = input.readString();
                        break;
                    }
                    case 18: {
                        this.urlPath = input.readString();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static HwBannerOptionPara parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new HwBannerOptionPara(), data);
        }

        public static HwBannerOptionPara parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new HwBannerOptionPara().mergeFrom(input);
        }
    }

    // 应用icon顺序表
    public final static class IconOrderList extends
            ExtendableMessageNano<IconOrderList> {

        /**
         * Holds two lists of uint32 values, iconIndex (field 1) and iconIndexBg (field 2). Parsing
         * accepts both the unpacked form, one tag per value, and the packed form, one
         * length-delimited block, but writing always uses the unpacked form. systemconfig holds
         * one as iconOrder, field 71.
         */
        private static volatile IconOrderList[] _emptyArray;

        /**
         * Returns the shared zero-length array for this type.
         */
        public static IconOrderList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IconOrderList[0];
                    }
                }
            }
            return _emptyArray;
        }

        // icon顺序索引
        public int[] iconIndex;
        // 背景icon顺序索引
        public int[] iconIndexBg;

        public IconOrderList() {
            clear();
        }

        /**
         * Both lists reset to the shared empty int array rather than to null.
         */
        public IconOrderList clear() {
            iconIndex = WireFormatNano.EMPTY_INT_ARRAY;
            iconIndexBg = WireFormatNano.EMPTY_INT_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each value with its own tag, 8 for iconIndex and 16 for iconIndexBg, so even a
         * long list is never packed.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.iconIndex != null && this.iconIndex.length > 0) {
                for (int i = 0; i < this.iconIndex.length; ++i) {
                    output.writeUInt32(1, this.iconIndex[i]);
                }
            }
            if (this.iconIndexBg != null && this.iconIndexBg.length > 0) {
                for (int i = 0; i < this.iconIndexBg.length; ++i) {
                    output.writeUInt32(2, this.iconIndexBg[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds varint sizes without tags, then one byte per element for the tag. The shortcut
         * holds because tags 8 and 16 each fit in one byte. Example: values 3 and 300 take 1 and 2
         * data bytes plus 2 tag bytes, 5 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.iconIndex != null && this.iconIndex.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.iconIndex.length; ++i) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.iconIndex[i]);
                }
                size += dataSize;
                size += 1 * this.iconIndex.length;
            }
            if (this.iconIndexBg != null && this.iconIndexBg.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.iconIndexBg.length; ++i) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.iconIndexBg[i]);
                }
                size += dataSize;
                size += 1 * this.iconIndexBg.length;
            }
            return size;
        }

        /**
         * Four tags cover the two lists: 8 and 16 are single unpacked values, and 10 and 18 are
         * packed blocks for fields 1 and 2. Whichever form arrives, the values are appended to the
         * existing list in arrival order.
         */
        @Override
        public IconOrderList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        // Counts the run of adjacent tag-8 values, so the array grows once per run
                        // instead of once per value.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        int i = this.iconIndex == null
                                ? 0
                                : this.iconIndex.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.iconIndex, 0,
                                    newArray, 0, i);
                        }
                        // Reads all values but the last. Each readTag consumes the next tag 8 in
                        // the run.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        // The last value of the run is read without consuming a tag, so the outer
                        // loop sees the tag that follows.
                        newArray[i] = input.readUInt32();
                        this.iconIndex = newArray;
                        break;
                    }
                    case 10: {
                        // In the packed form, the varint read here is the block length in bytes,
                        // and pushLimit makes the stream report the end of input at the block's
                        // end.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        // A first pass only counts the varints in the block, and rewindToPosition
                        // then returns to its start for the real read. Example: block bytes 03 AC
                        // 02 hold 3 and 300, so arrayLength becomes 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            ++arrayLength;
                        }
                        input.rewindToPosition(pos);
                        int i = this.iconIndex == null
                                ? 0
                                : this.iconIndex.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.iconIndex, 0, newArray, 0, i);
                        }
                        // Unlike the unpacked case, no readTag follows each value, because a
                        // packed block holds no tags.
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt32();
                        }
                        this.iconIndex = newArray;
                        // Restores the outer limit so parsing continues after the block.
                        input.popLimit(limit);
                        break;
                    }
                    // The unpacked form of iconIndexBg, handled like tag 8 but appending to the
                    // second list.
                    case 16: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.iconIndexBg == null
                                ? 0
                                : this.iconIndexBg.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.iconIndexBg, 0,
                                    newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt32();
                        this.iconIndexBg = newArray;
                        break;
                    }
                    // The packed form of iconIndexBg: the block is counted, rewound and read
                    // exactly as for tag 10.
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            ++arrayLength;
                        }
                        input.rewindToPosition(pos);
                        int i = this.iconIndexBg == null
                                ? 0
                                : this.iconIndexBg.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.iconIndexBg, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt32();
                        }
                        this.iconIndexBg = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        public static IconOrderList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new IconOrderList(), data);
        }

        public static IconOrderList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new IconOrderList().mergeFrom(input);
        }
    }

    /**
     * A recursive tree node: id (1, uint32), name (2), children (3, repeated IndustryInfo), icon
     * (4) and desc (5). Each child on the wire is parsed into a fresh IndustryInfo, so nesting on
     * the wire becomes nesting of objects.
     */
    public final static class IndustryInfo extends
            ExtendableMessageNano<IndustryInfo> {

        private static volatile IndustryInfo[] _emptyArray;

        /**
         * Returns the shared zero-length array used as the empty children list here and as the
         * empty infoList in IndustryInfoList.
         */
        public static IndustryInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IndustryInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int id;
        public byte[] name;
        /**
         * Not null after clear. It points at the shared empty array until a field-3 entry is
         * parsed.
         */
        public IndustryInfo[] children;
        public byte[] icon;
        public byte[] desc;

        public IndustryInfo() {
            clear();
        }

        /**
         * Resets the node to a leaf with no children. Children parsed earlier are dropped from
         * this node.
         */
        public IndustryInfo clear() {
            id = 0;
            name = WireFormatNano.EMPTY_BYTES;
            children = IndustryInfo
                    .emptyArray();
            icon = WireFormatNano.EMPTY_BYTES;
            desc = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Children are written between name and icon to keep the ascending field order. Each
         * child's writeMessage writes its own subtree recursively.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.id != 0) {
                output.writeUInt32(1, this.id);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            if (this.children != null && this.children.length > 0) {
                for (int i = 0; i < this.children.length; ++i) {
                    IndustryInfo element = this.children[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.icon);
            }
            if (!Arrays.equals(this.desc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.desc);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize on a child sizes its whole subtree, so sizing this node visits every
         * node beneath it.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.id);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, this.name);
            }
            if (this.children != null && this.children.length > 0) {
                for (int i = 0; i < this.children.length; ++i) {
                    IndustryInfo element = this.children[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(4, this.icon);
            }
            if (!Arrays.equals(this.desc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(5, this.desc);
            }
            return size;
        }

        /**
         * Tags 8 and 18 are id and name, 26 is a child node, and 34 and 42 are icon and desc.
         */
        @Override
        public IndustryInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.id = input.readUInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 26: {
                        // Counts the adjacent tag-26 entries. readMessage reads each child, with
                        // all of its own children, before the next tag.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.children == null
                                ? 0
                                : this.children.length;
                        IndustryInfo[] newArray = new IndustryInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.children, 0,
                                    newArray, 0, i);
                        }
                        // Like the other repeated readers, this loop consumes the tag that follows
                        // each child. The final child is read after the loop, so the tag after the
                        // run is left for the outer loop.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new IndustryInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new IndustryInfo();
                        input.readMessage(newArray[i]);
                        this.children = newArray;
                        break;
                    }
                    case 34: {
                        this.icon = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.desc = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static IndustryInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new IndustryInfo(), data);
        }

        public static IndustryInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new IndustryInfo().mergeFrom(input);
        }
    }
  /**
   * The result of a list query: scaleList is repeated field 1 of CorpScaleInfo and infoList is
   * repeated field 2 of IndustryInfo, each entry of which may hold its own children.
   */
  public static final class IndustryInfoList extends
      ExtendableMessageNano<IndustryInfoList> {

    private static volatile IndustryInfoList[] _emptyArray;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static IndustryInfoList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new IndustryInfoList[0];
          }
        }
      }
      return _emptyArray;
    }
    // repeated CorpScaleInfo scale_list = 1;
    public CorpScaleInfo[] scaleList;
    // repeated IndustryInfo info_list = 2;
    public IndustryInfo[] infoList;

    public IndustryInfoList() {
      super();
      clear();
    }

    /**
     * Both lists reset to their element types' shared empty arrays.
     */
    public IndustryInfoList clear() {
      scaleList = CorpScaleInfo.emptyArray();
      infoList = IndustryInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes every scale entry before any industry entry, so the two lists never interleave on the
     * wire even when they were interleaved in the input.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.scaleList != null && this.scaleList.length > 0) {
        for (int i = 0; i < this.scaleList.length; i++) {
          CorpScaleInfo element = this.scaleList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.infoList != null && this.infoList.length > 0) {
        for (int i = 0; i < this.infoList.length; i++) {
          IndustryInfo element = this.infoList[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Sums the non-null entries of both lists, in the same order writeTo uses.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.scaleList != null && this.scaleList.length > 0) {
        for (int i = 0; i < this.scaleList.length; i++) {
          CorpScaleInfo element = this.scaleList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      if (this.infoList != null && this.infoList.length > 0) {
        for (int i = 0; i < this.infoList.length; i++) {
          IndustryInfo element = this.infoList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    /**
     * Tags 10 and 18 start runs of field-1 and field-2 entries. A run of one element skips the
     * inner loop and goes straight to the final read.
     */
    @Override
    public IndustryInfoList mergeFrom(
            CodedInputByteBufferNano input)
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
          case 10: {
            // Example: one existing scale entry and two adjacent entries on the wire make newArray
            // length 3. The loop fills index 1 and reads the next tag 10, and the final read fills
            // index 2.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                10);
            int i = this.scaleList == null ? 0 : this.scaleList.length;
            CorpScaleInfo[] newArray =
                new CorpScaleInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.scaleList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CorpScaleInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CorpScaleInfo();
            input.readMessage(newArray[i]);
            this.scaleList = newArray;
            break;
          }
          case 18: {
            // Same run logic for infoList. Each IndustryInfo entry brings its own subtree through
            // readMessage.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                18);
            int i = this.infoList == null ? 0 : this.infoList.length;
            IndustryInfo[] newArray =
                new IndustryInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.infoList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new IndustryInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new IndustryInfo();
            input.readMessage(newArray[i]);
            this.infoList = newArray;
            break;
          }
        }
      }
    }

    public static IndustryInfoList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new IndustryInfoList(), data);
    }

    public static IndustryInfoList parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new IndustryInfoList().mergeFrom(input);
    }
  }

  /**
   * Every field clears to zero or empty and is left off the wire at that value, so a reader cannot
   * tell an explicit 0 from an absent field. The tags run 8, 18, 24, 32, 40 and 48 for fields 1 to
   * 6. systemconfig keeps a list of these as appInstallOption.
   */
  public static final class InstallAppOption extends
      ExtendableMessageNano<InstallAppOption> {

    private static volatile InstallAppOption[] _emptyArray;

    /**
     * Returns the shared zero-length array that systemconfig.clear assigns to appInstallOption.
     */
    public static InstallAppOption[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InstallAppOption[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional uint32 val = 1;
    public int val;
    // optional string text = 2;
    public String text;
    // optional uint32 type = 3;
    public int type;
    // optional uint32 priority = 4;
    public int priority;
    // optional int32 is_allow_disable = 5;
    public int isAllowDisable;
    // optional int32 is_default_checked = 6;
    public int isDefaultChecked;

    public InstallAppOption() {
      super();
      clear();
    }

    /**
     * text resets to "" rather than null, which the equals tests in the writers rely on.
     */
    public InstallAppOption clear() {
      val = 0;
      text = "";
      type = 0;
      priority = 0;
      isAllowDisable = 0;
      isDefaultChecked = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * isAllowDisable and isDefaultChecked go out as int32, so a negative value costs ten bytes,
     * while the uint32 fields cost at most five.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.val != 0) {
        output.writeUInt32(1, this.val);
      }
      if (!this.text.equals("")) {
        output.writeString(2, this.text);
      }
      if (this.type != 0) {
        output.writeUInt32(3, this.type);
      }
      if (this.priority != 0) {
        output.writeUInt32(4, this.priority);
      }
      if (this.isAllowDisable != 0) {
        output.writeInt32(5, this.isAllowDisable);
      }
      if (this.isDefaultChecked != 0) {
        output.writeInt32(6, this.isDefaultChecked);
      }
      super.writeTo(output);
    }

    /**
     * Each term has the same condition as in writeTo. Example: val 1 and priority 2 add 2 + 2 = 4
     * bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.val != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.val);
      }
      if (!this.text.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.type);
      }
      if (this.priority != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.priority);
      }
      if (this.isAllowDisable != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.isAllowDisable);
      }
      if (this.isDefaultChecked != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.isDefaultChecked);
      }
      return size;
    }

    /**
     * The six cases map tags 8 to 48 onto fields 1 to 6. Any other tag is kept as unknown.
     */
    @Override
    public InstallAppOption mergeFrom(
            CodedInputByteBufferNano input)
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
          case 8: {
            this.val = input.readUInt32();
            break;
          }
          case 18: {
            this.text = input.readString();
            break;
          }
          case 24: {
            this.type = input.readUInt32();
            break;
          }
          case 32: {
            this.priority = input.readUInt32();
            break;
          }
          case 40: {
            this.isAllowDisable = input.readInt32();
            break;
          }
          case 48: {
            this.isDefaultChecked = input.readInt32();
            break;
          }
        }
      }
    }

    public static InstallAppOption parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InstallAppOption(), data);
    }

    public static InstallAppOption parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new InstallAppOption().mergeFrom(input);
    }
  }

  /**
   * Four byte-array fields. None of them is interpreted here, so begVersion, endVersion, jsContent
   * and sign travel exactly as given, and each is written only when non-empty. systemconfig keeps
   * a list of these as jsPatchItems.
   */
  public static final class JsPatchItem extends
      ExtendableMessageNano<JsPatchItem> {

    private static volatile JsPatchItem[] _emptyArray;

    /**
     * Returns the shared zero-length array that systemconfig.clear assigns to jsPatchItems.
     */
    public static JsPatchItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JsPatchItem[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional bytes beg_version = 1;
    public byte[] begVersion;
    // optional bytes end_version = 2;
    public byte[] endVersion;
    // optional bytes js_content = 3;
    public byte[] jsContent;
    // optional bytes sign = 4;
    public byte[] sign;

    public JsPatchItem() {
      super();
      clear();
    }

    public JsPatchItem clear() {
      begVersion = WireFormatNano.EMPTY_BYTES;
      endVersion = WireFormatNano.EMPTY_BYTES;
      jsContent = WireFormatNano.EMPTY_BYTES;
      sign = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the four byte fields in field order, then the stored unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!Arrays.equals(this.begVersion, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.begVersion);
      }
      if (!Arrays.equals(this.endVersion, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.endVersion);
      }
      if (!Arrays.equals(this.jsContent, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.jsContent);
      }
      if (!Arrays.equals(this.sign, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.sign);
      }
      super.writeTo(output);
    }

    /**
     * Each non-empty byte field costs a one-byte tag, a length varint and its bytes. Example: a
     * 200-byte jsContent adds 1 + 2 + 200 = 203.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.begVersion, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.begVersion);
      }
      if (!Arrays.equals(this.endVersion, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.endVersion);
      }
      if (!Arrays.equals(this.jsContent, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.jsContent);
      }
      if (!Arrays.equals(this.sign, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.sign);
      }
      return size;
    }

    /**
     * Tags 10, 18, 26 and 34 map to fields 1 to 4. A repeated tag replaces the earlier bytes.
     */
    @Override
    public JsPatchItem mergeFrom(
            CodedInputByteBufferNano input)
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
          case 10: {
            this.begVersion = input.readBytes();
            break;
          }
          case 18: {
            this.endVersion = input.readBytes();
            break;
          }
          case 26: {
            this.jsContent = input.readBytes();
            break;
          }
          case 34: {
            this.sign = input.readBytes();
            break;
          }
        }
      }
    }

    public static JsPatchItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JsPatchItem(), data);
    }

    public static JsPatchItem parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new JsPatchItem().mergeFrom(input);
    }
  }

  /**
   * A single string field. systemconfig carries a list of these as trusturl, field 64.
   */
  public static final class JsTrustedUrlConfig extends
      ExtendableMessageNano<JsTrustedUrlConfig> {

    private static volatile JsTrustedUrlConfig[] _emptyArray;

    /**
     * Returns the shared zero-length array that systemconfig.clear assigns to trusturl.
     */
    public static JsTrustedUrlConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JsTrustedUrlConfig[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string url = 1;
    public String url;

    public JsTrustedUrlConfig() {
      super();
      clear();
    }

    public JsTrustedUrlConfig clear() {
      url = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * An empty url is left out, so an entry with an empty url serializes to a zero-length body.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
      }
      return size;
    }

    /**
     * Tag 10 is the url string, and other tags are stored as unknown.
     */
    @Override
    public JsTrustedUrlConfig mergeFrom(
            CodedInputByteBufferNano input)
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
          case 10: {
            this.url = input.readString();
            break;
          }
        }
      }
    }

    public static JsTrustedUrlConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JsTrustedUrlConfig(), data);
    }

    public static JsTrustedUrlConfig parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new JsTrustedUrlConfig().mergeFrom(input);
    }
  }

  /**
   * Three locale strings under fields 1 to 3. An empty string and an absent field are the same on
   * the wire, so a reader cannot tell a locale set to empty from one never sent. DynamicConvInfo
   * nests one as convName.
   */
  public static final class LocalizedString extends
      ExtendableMessageNano<LocalizedString> {

    private static volatile LocalizedString[] _emptyArray;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static LocalizedString[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LocalizedString[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string zh_c_n = 1;
    public String zhCN;
    // optional string en_u_s = 2;
    public String enUS;
    // optional string zh_h_k = 3;
    public String zhHK;

    public LocalizedString() {
      super();
      clear();
    }

    /**
     * All three strings reset to "", never to null, which the equals tests in the writers rely on.
     */
    public LocalizedString clear() {
      zhCN = "";
      enUS = "";
      zhHK = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes zhCN, enUS and zhHK in field order, skipping empty ones.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.zhCN.equals("")) {
        output.writeString(1, this.zhCN);
      }
      if (!this.enUS.equals("")) {
        output.writeString(2, this.enUS);
      }
      if (!this.zhHK.equals("")) {
        output.writeString(3, this.zhHK);
      }
      super.writeTo(output);
    }

    /**
     * Example: zhCN "ab" and enUS "xyz" add 1+1+2 and 1+1+3 bytes, 9 in all.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.zhCN.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.zhCN);
      }
      if (!this.enUS.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.enUS);
      }
      if (!this.zhHK.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.zhHK);
      }
      return size;
    }

    /**
     * Tags 10, 18 and 26 are the three strings. A merged-in message only overrides the locales it
     * carries.
     */
    @Override
    public LocalizedString mergeFrom(
            CodedInputByteBufferNano input)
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
          case 10: {
            this.zhCN = input.readString();
            break;
          }
          case 18: {
            this.enUS = input.readString();
            break;
          }
          case 26: {
            this.zhHK = input.readString();
            break;
          }
        }
      }
    }

    public static LocalizedString parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LocalizedString(), data);
    }

    public static LocalizedString parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new LocalizedString().mergeFrom(input);
    }
  }

  /**
   * ip is raw bytes at field 1, and port is an int32 at field 2 with tag 16. CloudProxyConfig
   * holds a list of these as proxyBlackList.
   */
  public static final class NetAddrPair extends
      ExtendableMessageNano<NetAddrPair> {

    private static volatile NetAddrPair[] _emptyArray;

    /**
     * Returns the shared zero-length array that CloudProxyConfig.clear assigns to proxyBlackList.
     */
    public static NetAddrPair[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new NetAddrPair[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional bytes ip = 1;
    public byte[] ip;
    // optional int32 port = 2;
    public int port;

    public NetAddrPair() {
      super();
      clear();
    }

    public NetAddrPair clear() {
      ip = WireFormatNano.EMPTY_BYTES;
      port = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes ip and then port, skipping empty bytes and a zero port.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!Arrays.equals(this.ip, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.ip);
      }
      if (this.port != 0) {
        output.writeInt32(2, this.port);
      }
      super.writeTo(output);
    }

    /**
     * Example: a 4-byte ip and port 443 add 1+1+4 and 1+2 bytes, 9 in all.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.ip, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.ip);
      }
      if (this.port != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.port);
      }
      return size;
    }

    /**
     * Tag 10 is the ip bytes and tag 16 is the port varint.
     */
    @Override
    public NetAddrPair mergeFrom(
            CodedInputByteBufferNano input)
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
          case 10: {
            this.ip = input.readBytes();
            break;
          }
          case 16: {
            this.port = input.readInt32();
            break;
          }
        }
      }
    }

    public static NetAddrPair parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new NetAddrPair(), data);
    }

    public static NetAddrPair parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new NetAddrPair().mergeFrom(input);
    }
  }

    /**
     * Declared without public static, yet as a member of an interface it is implicitly both.
     * contactName (1) and numberLabel (2) are raw bytes, and numberList (3) is a repeated string.
     */
    final class PstnDialBackNums extends ExtendableMessageNano<PstnDialBackNums> {
        private static volatile PstnDialBackNums[] _emptyArray;
        public byte[] contactName;
        public byte[] numberLabel;
        /**
         * Not null after clear, but it may contain null slots, which writeTo and
         * computeSerializedSize both skip.
         */
        public String[] numberList;

        public PstnDialBackNums() {
            clear();
        }

        /**
         * Returns the shared zero-length array for this type.
         */
        public static PstnDialBackNums[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PstnDialBackNums[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static PstnDialBackNums parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PstnDialBackNums().mergeFrom(input);
        }

        public static PstnDialBackNums parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PstnDialBackNums(), data);
        }

        /**
         * numberList resets to the library's shared empty string array.
         */
        public PstnDialBackNums clear() {
            contactName = WireFormatNano.EMPTY_BYTES;
            numberLabel = WireFormatNano.EMPTY_BYTES;
            numberList = WireFormatNano.EMPTY_STRING_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Counts only non-null strings. Each costs its length-prefixed size plus one tag byte,
         * because tag 26 fits in a single byte. Example: ASCII numbers of 5 and 11 characters add
         * 6 + 12 + 2 = 20.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(contactName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, contactName);
            }
            if (!Arrays.equals(numberLabel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, numberLabel);
            }
            if (numberList != null && numberList.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < numberList.length; i++) {
                    String element = numberList[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Tag 0 is checked before the switch, so the switch's default only sees real unknown tags.
         */
        @Override
        public PstnDialBackNums mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        contactName = input.readBytes();
                        break;
                    case 18:
                        numberLabel = input.readBytes();
                        break;
                    case 26:
                        // Adjacent tag-26 strings are read as one run, and a later run appends
                        // after the earlier ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = numberList == null ? 0 : numberList.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(numberList, 0, newArray, 0, i);
                        }
                        // Each pass reads one string and then consumes the next tag, known to be
                        // 26. The last string of the run is read after the loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        numberList = newArray;
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes the two byte fields, then each non-null number as its own field-3 string,
         * preserving array order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(contactName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, contactName);
            }
            if (!Arrays.equals(numberLabel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, numberLabel);
            }
            if (numberList != null && numberList.length > 0) {
                for (int i = 0; i < numberList.length; i++) {
                    String element = numberList[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Two uint32 fields, bitid (1) and value (2). Both clear to 0 and are omitted at 0.
     */
    final class SetBitMapReq extends ExtendableMessageNano<SetBitMapReq> {
        private static volatile SetBitMapReq[] _emptyArray;
        public int bitid;
        public int value;

        public SetBitMapReq() {
            clear();
        }

        /**
         * Returns the shared zero-length array for this type.
         */
        public static SetBitMapReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetBitMapReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SetBitMapReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetBitMapReq().mergeFrom(input);
        }

        public static SetBitMapReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetBitMapReq(), data);
        }

        public SetBitMapReq clear() {
            bitid = 0;
            value = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: bitid 5 and value 300 add 1+1 and 1+2 bytes, 5 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (bitid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, bitid);
            }
            if (value != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, value);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are the two varints. Anything else goes to unknownFieldData.
         */
        @Override
        public SetBitMapReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        bitid = input.readUInt32();
                        break;
                    case 16:
                        value = input.readUInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes bitid and then value, each only when non-zero.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (bitid != 0) {
                output.writeUInt32(1, bitid);
            }
            if (value != 0) {
                output.writeUInt32(2, value);
            }
            super.writeTo(output);
        }
    }

    /**
     * key (1) is a string and data (2) is raw bytes. key must stay non-null because the writers
     * call equals on it.
     */
    final class SetUserDataReq extends ExtendableMessageNano<SetUserDataReq> {
        private static volatile SetUserDataReq[] _emptyArray;
        public byte[] data;
        public String key;

        public SetUserDataReq() {
            clear();
        }

        /**
         * Returns the shared zero-length array for this type.
         */
        public static SetUserDataReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetUserDataReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SetUserDataReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetUserDataReq().mergeFrom(input);
        }

        public static SetUserDataReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetUserDataReq(), data);
        }

        public SetUserDataReq clear() {
            key = "";
            data = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: key "k" and a 3-byte data add 1+1+1 and 1+1+3 bytes, 8 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, data);
            }
            return size;
        }

        /**
         * Tag 10 is key and tag 18 is data.
         */
        @Override
        public SetUserDataReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        key = input.readString();
                        break;
                    case 18:
                        data = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes key before data, each only when non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!key.equals("")) {
                output.writeString(1, key);
            }
            if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, data);
            }
            super.writeTo(output);
        }
    }

    /**
     * Has no fields of its own and overrides neither writeTo nor computeSerializedSize. The
     * inherited versions handle whatever unknown fields mergeFrom stored, so a body carrying data
     * round-trips unchanged.
     */
    final class SetUserDataResp extends ExtendableMessageNano<SetUserDataResp> {
        private static volatile SetUserDataResp[] _emptyArray;

        public SetUserDataResp() {
            clear();
        }

        public static SetUserDataResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetUserDataResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SetUserDataResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetUserDataResp().mergeFrom(input);
        }

        public static SetUserDataResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetUserDataResp(), data);
        }

        /**
         * Only clears unknown data and the cached size, because there are no declared fields.
         */
        public SetUserDataResp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag other than 0 is unknown here and is stored for re-emission.
         */
        @Override
        public SetUserDataResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * isShowHwBanner (1, bool), hwBannerLogo (2, string) and para (3, nested HwBannerOptionPara).
     * para stays null until its tag is parsed or a caller sets it. systemconfig holds one as
     * thirdpartyMarketInfo.
     */
    final class ThirdPartyMarketInfo extends ExtendableMessageNano<ThirdPartyMarketInfo> {
        private static volatile ThirdPartyMarketInfo[] _emptyArray;
        public String hwBannerLogo;
        public boolean isShowHwBanner;
        public HwBannerOptionPara para;

        public ThirdPartyMarketInfo() {
            clear();
        }

        /**
         * Returns the shared zero-length array for this type.
         */
        public static ThirdPartyMarketInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThirdPartyMarketInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ThirdPartyMarketInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThirdPartyMarketInfo().mergeFrom(input);
        }

        public static ThirdPartyMarketInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThirdPartyMarketInfo(), data);
        }

        /**
         * para clears to null, so a message without field 3 leaves it null after parsing.
         */
        public ThirdPartyMarketInfo clear() {
            isShowHwBanner = false;
            hwBannerLogo = "";
            para = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: isShowHwBanner true and an empty para add 2 bytes for field 1 and 1 tag + 1
         * length byte for field 3, 4 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (isShowHwBanner) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, isShowHwBanner);
            }
            if (!hwBannerLogo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, hwBannerLogo);
            }
            if (para != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, para);
            }
            return size;
        }

        /**
         * Tag 8 is the flag, 18 the logo string and 26 the nested para.
         */
        @Override
        public ThirdPartyMarketInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        isShowHwBanner = input.readBool();
                        break;
                    case 18:
                        hwBannerLogo = input.readString();
                        break;
                    // para is created on first sight and merged into afterwards.
                    case 26:
                        if (para == null) {
                            para = new HwBannerOptionPara();
                        }
                        input.readMessage(para);
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes the flag, the logo and para in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (isShowHwBanner) {
                output.writeBool(1, isShowHwBanner);
            }
            if (!hwBannerLogo.equals("")) {
                output.writeString(2, hwBannerLogo);
            }
            if (para != null) {
                output.writeMessage(3, para);
            }
            super.writeTo(output);
        }
    }

    /**
     * contenttype (1, uint32) and tips (2, raw bytes). systemconfig keeps a list of these as
     * unknowmsgs, field 16.
     */
    final class UnknowMsg extends ExtendableMessageNano<UnknowMsg> {
        private static volatile UnknowMsg[] _emptyArray;
        public int contenttype;
        public byte[] tips;

        public UnknowMsg() {
            clear();
        }

        /**
         * Returns the shared zero-length array that systemconfig.clear assigns to unknowmsgs.
         */
        public static UnknowMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnknowMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UnknowMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UnknowMsg().mergeFrom(input);
        }

        public static UnknowMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnknowMsg(), data);
        }

        public UnknowMsg clear() {
            contenttype = 0;
            tips = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: contenttype 2 and a 4-byte tips add 2 and 6 bytes, 8 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (contenttype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, contenttype);
            }
            if (!Arrays.equals(tips, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, tips);
            }
            return size;
        }

        /**
         * Tag 8 is contenttype and tag 18 is tips.
         */
        @Override
        public UnknowMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        contenttype = input.readUInt32();
                        break;
                    case 18:
                        tips = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes contenttype and then tips, each only when set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (contenttype != 0) {
                output.writeUInt32(1, contenttype);
            }
            if (!Arrays.equals(tips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, tips);
            }
            super.writeTo(output);
        }
    }

    /**
     * wallpaperUrl is field 1 and wallpaperThumbUrl is field 2, though they are declared the other
     * way round. The writers and clear follow the field numbers. systemconfig keeps a list of
     * these as convWallpaperPics.
     */
    final class WallPaperPic extends ExtendableMessageNano<WallPaperPic> {
        private static volatile WallPaperPic[] _emptyArray;
        public byte[] wallpaperThumbUrl;
        public byte[] wallpaperUrl;

        public WallPaperPic() {
            clear();
        }

        /**
         * Returns the shared zero-length array that systemconfig.clear assigns to
         * convWallpaperPics.
         */
        public static WallPaperPic[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WallPaperPic[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static WallPaperPic parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WallPaperPic().mergeFrom(input);
        }

        public static WallPaperPic parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WallPaperPic(), data);
        }

        public WallPaperPic clear() {
            wallpaperUrl = WireFormatNano.EMPTY_BYTES;
            wallpaperThumbUrl = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-empty URL costs a tag byte, a length varint and its bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(wallpaperUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, wallpaperUrl);
            }
            if (!Arrays.equals(wallpaperThumbUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, wallpaperThumbUrl);
            }
            return size;
        }

        /**
         * Tag 10 is the main URL and tag 18 is the thumbnail URL.
         */
        @Override
        public WallPaperPic mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        wallpaperUrl = input.readBytes();
                        break;
                    case 18:
                        wallpaperThumbUrl = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes the main URL before the thumbnail URL.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(wallpaperUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, wallpaperUrl);
            }
            if (!Arrays.equals(wallpaperThumbUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, wallpaperThumbUrl);
            }
            super.writeTo(output);
        }
    }

    /**
     * version is field 1 (uint32) and corpid is field 2 (uint64), the reverse of their declaration
     * order.
     */
    final class getcorpconfig extends ExtendableMessageNano<getcorpconfig> {
        private static volatile getcorpconfig[] _emptyArray;
        /**
         * Held in a signed long, so values above Long.MAX_VALUE read back negative but round-trip
         * unchanged.
         */
        public long corpid;
        public int version;

        public getcorpconfig() {
            clear();
        }

        /**
         * Returns the shared zero-length array for this type.
         */
        public static getcorpconfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new getcorpconfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static getcorpconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new getcorpconfig().mergeFrom(input);
        }

        public static getcorpconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new getcorpconfig(), data);
        }

        public getcorpconfig clear() {
            version = 0;
            corpid = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: version 1 and corpid 1 add 2 + 2 = 4 bytes. A negative corpid would cost ten
         * bytes for its value.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, version);
            }
            if (corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, corpid);
            }
            return size;
        }

        /**
         * Tag 8 is version and tag 16 is corpid.
         */
        @Override
        public getcorpconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        version = input.readUInt32();
                        break;
                    case 16:
                        corpid = input.readUInt64();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes version before corpid, each only when non-zero.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0) {
                output.writeUInt32(1, version);
            }
            if (corpid != 0) {
                output.writeUInt64(2, corpid);
            }
            super.writeTo(output);
        }
    }
  /**
   * A single uint32 version at field 1, tag 8.
   */
  public static final class getsystemconfig extends ExtendableMessageNano<getsystemconfig> {

    private static volatile getsystemconfig[] _emptyArray;
    public int version;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static getsystemconfig[] emptyArray() {
      if (getsystemconfig._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (getsystemconfig._emptyArray == null) {
            getsystemconfig._emptyArray = new getsystemconfig[0];
          }
        }
      }
      return getsystemconfig._emptyArray;
    }

    public getsystemconfig() {
      this.clear();
    }

    public getsystemconfig clear() {
      this.version = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Adds two bytes for any version from 1 to 127 and more for larger values.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
      }
      return size;
    }

    /**
     * Tag 0 breaks out of the loop to the final return, which gives the same result as returning
     * inside the loop as the other classes do.
     */
    @Override
    public getsystemconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 8: {
            this.version = input.readUInt32();
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    /**
     * Omits version when it is 0, then writes the unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.version != 0) {
        output.writeUInt32(1, this.version);
      }
      super.writeTo(output);
    }

    public static getsystemconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new getsystemconfig().mergeFrom(input);
    }

    public static getsystemconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new getsystemconfig(), data);
    }
  }

  /**
   * No fields of its own. Like SetUserDataResp, it relies on the inherited writeTo and
   * computeSerializedSize, which emit only stored unknown fields.
   */
  public static final class getgidconfig extends ExtendableMessageNano<getgidconfig> {

    private static volatile getgidconfig[] _emptyArray;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static getgidconfig[] emptyArray() {
      if (getgidconfig._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (getgidconfig._emptyArray == null) {
            getgidconfig._emptyArray = new getgidconfig[0];
          }
        }
      }
      return getgidconfig._emptyArray;
    }

    public getgidconfig() {
      this.clear();
    }

    public getgidconfig clear() {
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * The switch holds only a default, so every non-zero tag is stored as unknown.
     */
    @Override
    public getgidconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    public static getgidconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new getgidconfig().mergeFrom(input);
    }

    public static getgidconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new getgidconfig(), data);
    }
  }
  /**
   * One bool, industryInfoEnable, at field 1. false is omitted, so false and absent read back the
   * same.
   */
  public static final class gidconfig extends ExtendableMessageNano<gidconfig> {

    private static volatile gidconfig[] _emptyArray;
    public boolean industryInfoEnable;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static gidconfig[] emptyArray() {
      if (gidconfig._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (gidconfig._emptyArray == null) {
            gidconfig._emptyArray = new gidconfig[0];
          }
        }
      }
      return gidconfig._emptyArray;
    }

    public gidconfig() {
      this.clear();
    }

    public gidconfig clear() {
      this.industryInfoEnable = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Adds exactly two bytes when the flag is true and nothing otherwise.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.industryInfoEnable) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.industryInfoEnable);
      }
      return size;
    }

    /**
     * Tag 8 sets the flag. A later tag 8 overwrites it.
     */
    @Override
    public gidconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 8: {
            this.industryInfoEnable = input.readBool();
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.industryInfoEnable) {
        output.writeBool(1, this.industryInfoEnable);
      }
      super.writeTo(output);
    }

    public static gidconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new gidconfig().mergeFrom(input);
    }

    public static gidconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new gidconfig(), data);
    }
  }

  /**
   * version is an int32 at field 1 and items is a repeated field 2 of Common.GlobalItem. The
   * layout of each item comes from that class.
   */
  public static final class personconfig extends ExtendableMessageNano<personconfig> {

    private static volatile personconfig[] _emptyArray;
    public int version;
    public Common.GlobalItem[] items;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static personconfig[] emptyArray() {
      if (personconfig._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (personconfig._emptyArray == null) {
            personconfig._emptyArray = new personconfig[0];
          }
        }
      }
      return personconfig._emptyArray;
    }

    public personconfig() {
      this.clear();
    }

    /**
     * items resets to Common.GlobalItem's shared empty array.
     */
    public personconfig clear() {
      this.version = 0;
      this.items = Common.GlobalItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Adds the version term and one message term per non-null item, matching writeTo.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
      }
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          Common.GlobalItem value = this.items[i];
          if (value != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, value);
          }
        }
      }
      return size;
    }

    /**
     * Tag 8 is version. Tag 18 starts a run of items.
     */
    @Override
    public personconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 8: {
            this.version = input.readInt32();
            break;
          }
          case 18: {
            // A run of adjacent tag-18 entries is read together and appended after any items
            // already held.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.items == null ? 0 : this.items.length;
            Common.GlobalItem[] newArray = new Common.GlobalItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.items, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new Common.GlobalItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Common.GlobalItem();
            input.readMessage(newArray[i]);
            this.items = newArray;
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    /**
     * version uses int32 encoding, so a negative version is written as ten bytes, unlike the
     * uint32 version in getpersonconfig.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.version != 0) {
        output.writeInt32(1, this.version);
      }
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          Common.GlobalItem value = this.items[i];
          if (value != null) {
            output.writeMessage(2, value);
          }
        }
      }
      super.writeTo(output);
    }

    public static personconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new personconfig().mergeFrom(input);
    }

    public static personconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new personconfig(), data);
    }
  }
  /**
   * No fields. Its body serializes to zero bytes unless unknown fields were stored.
   */
  public static final class getindustrylist extends ExtendableMessageNano<getindustrylist> {

    private static volatile getindustrylist[] _emptyArray;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static getindustrylist[] emptyArray() {
      if (getindustrylist._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (getindustrylist._emptyArray == null) {
            getindustrylist._emptyArray = new getindustrylist[0];
          }
        }
      }
      return getindustrylist._emptyArray;
    }

    public getindustrylist() {
      this.clear();
    }

    public getindustrylist clear() {
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Every non-zero tag is stored as unknown, because the switch has only a default.
     */
    @Override
    public getindustrylist mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    public static getindustrylist parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new getindustrylist().mergeFrom(input);
    }

    public static getindustrylist parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new getindustrylist(), data);
    }
  }
  /**
   * A single uint32 version at field 1.
   */
  public static final class getpersonconfig extends ExtendableMessageNano<getpersonconfig> {

    private static volatile getpersonconfig[] _emptyArray;
    public int version;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static getpersonconfig[] emptyArray() {
      if (getpersonconfig._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (getpersonconfig._emptyArray == null) {
            getpersonconfig._emptyArray = new getpersonconfig[0];
          }
        }
      }
      return getpersonconfig._emptyArray;
    }

    public getpersonconfig() {
      this.clear();
    }

    public getpersonconfig clear() {
      this.version = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
      }
      return size;
    }

    /**
     * Tag 8 is the version varint.
     */
    @Override
    public getpersonconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 8: {
            this.version = input.readUInt32();
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.version != 0) {
        output.writeUInt32(1, this.version);
      }
      super.writeTo(output);
    }

    public static getpersonconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new getpersonconfig().mergeFrom(input);
    }

    public static getpersonconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new getpersonconfig(), data);
    }
  }
  /**
   * promoteappearagaintime (1) is a nested promote_appear_time and nextstart (2) is a bool.
   * promote_item holds one of these as field 4.
   */
  public static final class promote_appear_again extends ExtendableMessageNano<promote_appear_again> {

    private static volatile promote_appear_again[] _emptyArray;
    public promote_appear_time promoteappearagaintime;
    public boolean nextstart;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static promote_appear_again[] emptyArray() {
      if (promote_appear_again._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (promote_appear_again._emptyArray == null) {
            promote_appear_again._emptyArray = new promote_appear_again[0];
          }
        }
      }
      return promote_appear_again._emptyArray;
    }

    public promote_appear_again() {
      this.clear();
    }

    public promote_appear_again clear() {
      this.promoteappearagaintime = null;
      this.nextstart = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * The nested term covers tag, length and the inner message, and nextstart adds two bytes when
     * true.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.promoteappearagaintime != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.promoteappearagaintime);
      }
      if (this.nextstart) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.nextstart);
      }
      return size;
    }

    /**
     * Tag 10 is the nested time and tag 16 is nextstart.
     */
    @Override
    public promote_appear_again mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          // The nested time is created once and merged into on later occurrences.
          case 10: {
            if (this.promoteappearagaintime == null) {
              this.promoteappearagaintime = new promote_appear_time();
            }
            input.readMessage(this.promoteappearagaintime);
            break;
          }
          case 16: {
            this.nextstart = input.readBool();
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    /**
     * Writes the nested time before nextstart.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.promoteappearagaintime != null) {
        output.writeMessage(1, this.promoteappearagaintime);
      }
      if (this.nextstart) {
        output.writeBool(2, this.nextstart);
      }
      super.writeTo(output);
    }

    public static promote_appear_again parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new promote_appear_again().mergeFrom(input);
    }

    public static promote_appear_again parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new promote_appear_again(), data);
    }
  }
  /**
   * promoteappeartime (1) is a nested promote_appear_time. networkType (2) is an int32 limited on
   * read to 1 or 2, the values of NETWORK_TYPE_MOBILE and NETWORK_TYPE_WIFI.
   */
  public static final class promote_appear extends ExtendableMessageNano<promote_appear> {

    private static volatile promote_appear[] _emptyArray;
    public promote_appear_time promoteappeartime;
    public int networkType;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static promote_appear[] emptyArray() {
      if (promote_appear._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (promote_appear._emptyArray == null) {
            promote_appear._emptyArray = new promote_appear[0];
          }
        }
      }
      return promote_appear._emptyArray;
    }

    public promote_appear() {
      this.clear();
    }

    /**
     * networkType defaults to 1, not 0. writeTo and computeSerializedSize both compare with 1, so
     * these three places must change together.
     */
    public promote_appear clear() {
      this.promoteappeartime = null;
      this.networkType = 1;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * networkType is counted only when it differs from 1.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.promoteappeartime != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.promoteappeartime);
      }
      if (this.networkType != 1) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.networkType);
      }
      return size;
    }

    /**
     * Tag 10 is the nested time and tag 16 is the network type.
     */
    @Override
    public promote_appear mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 10: {
            if (this.promoteappeartime == null) {
              this.promoteappeartime = new promote_appear_time();
            }
            input.readMessage(this.promoteappeartime);
            break;
          }
          case 16: {
            // Values other than 1 and 2 are consumed and dropped, not kept as unknown fields, and
            // the field keeps its previous value. Example: reading 3 after clear leaves
            // networkType at 1, and writing then omits field 2.
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
                this.networkType = value;
                break;
              default:
                // Ignore
                break;
            }
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    /**
     * A networkType of 0, which mergeFrom never sets but a caller can, is non-default and is
     * written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.promoteappeartime != null) {
        output.writeMessage(1, this.promoteappeartime);
      }
      if (this.networkType != 1) {
        output.writeInt32(2, this.networkType);
      }
      super.writeTo(output);
    }

    public static promote_appear parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new promote_appear().mergeFrom(input);
    }

    public static promote_appear parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new promote_appear(), data);
    }
  }
  /**
   * Three uint32 values, begintime (1), endtime (2) and weekday (3), all defaulting to 0 and
   * omitted at 0. Both promote_appear and promote_appear_again nest this message.
   */
  public static final class promote_appear_time extends ExtendableMessageNano<promote_appear_time> {

    private static volatile promote_appear_time[] _emptyArray;
    public int begintime;
    public int endtime;
    public int weekday;

    /**
     * Returns the shared zero-length array for this type.
     */
    public static promote_appear_time[] emptyArray() {
      if (promote_appear_time._emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (promote_appear_time._emptyArray == null) {
            promote_appear_time._emptyArray = new promote_appear_time[0];
          }
        }
      }
      return promote_appear_time._emptyArray;
    }

    public promote_appear_time() {
      this.clear();
    }

    public promote_appear_time clear() {
      this.begintime = 0;
      this.endtime = 0;
      this.weekday = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Example: begintime 100, endtime 200 and weekday 3 add 1+1, 1+2 and 1+1 bytes, 7 in all.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.begintime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.begintime);
      }
      if (this.endtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.endtime);
      }
      if (this.weekday != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.weekday);
      }
      return size;
    }

    /**
     * Tags 8, 16 and 24 are the three varints.
     */
    @Override
    public promote_appear_time mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
        int tag = input.readTag();
        if (tag == 0) break;
        switch (tag) {
          case 8: {
            this.begintime = input.readUInt32();
            break;
          }
          case 16: {
            this.endtime = input.readUInt32();
            break;
          }
          case 24: {
            this.weekday = input.readUInt32();
            break;
          }
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
        return this;
    }

    /**
     * Writes the three times in field order, each only when non-zero.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.begintime != 0) {
        output.writeUInt32(1, this.begintime);
      }
      if (this.endtime != 0) {
        output.writeUInt32(2, this.endtime);
      }
      if (this.weekday != 0) {
        output.writeUInt32(3, this.weekday);
      }
      super.writeTo(output);
    }

    public static promote_appear_time parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new promote_appear_time().mergeFrom(input);
    }

    public static promote_appear_time parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new promote_appear_time(), data);
    }
  }
  /**
   * <pre>
   *promote
   * </pre>
   */
  public final static class promote_content extends
      ExtendableMessageNano<promote_content> {

    /**
     * icon, wording and url are raw bytes at fields 1 to 3. createtime and bitid follow as uint32
     * fields 4 and 5. promote_item nests this as promoteContent.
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

    public promote_content() {
      clear();
    }

    /**
     * The byte fields reset to the shared empty array, and the two numbers reset to 0.
     */
    public promote_content clear() {
      icon = WireFormatNano.EMPTY_BYTES;
      wording = WireFormatNano.EMPTY_BYTES;
      url = WireFormatNano.EMPTY_BYTES;
      createtime = 0;
      bitid = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Backs emptyArray. It is declared after clear, which has no effect on initialization since it
     * starts null.
     */
    private static volatile promote_content[] _emptyArray;

    public static promote_content[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new promote_content[0];
          }
        }
      }
      return _emptyArray;
    }

    public static promote_content parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new promote_content().mergeFrom(input);
    }

    public static promote_content parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new promote_content(), data);
    }

    /**
     * Adds one term per non-empty or non-zero field, as writeTo does.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.icon);
      }
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.wording);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
      }
      if (this.createtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.createtime);
      }
      if (this.bitid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.bitid);
      }
      return size;
    }

    /**
     * Tags 10, 18 and 26 are the byte fields, and 32 and 40 are the varints at fields 4 and 5.
     */
    @Override
    public promote_content mergeFrom(CodedInputByteBufferNano input)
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
          case 32: {
            this.createtime = input.readUInt32();
            break;
          }
          case 40: {
            this.bitid = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Writes the five fields in number order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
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

    /**
     * Delegates to clear, so endtime starts at 0 and click at false.
     */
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

    /**
     * Backs emptyArray, created on first call under the shared lock.
     */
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

    /**
     * click != false is just click, so its two-byte term appears only when it is true.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.endtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.endtime);
      }
      if (this.click != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.click);
      }
      return size;
    }

    /**
     * Tag 8 is endtime and tag 16 is click.
     */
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
          case 8: {
            this.endtime = input.readUInt32();
            break;
          }
          case 16: {
            this.click = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Writes endtime and then click, each only when set.
     */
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
     * Fields 1 to 3 are nested promote_content, promote_appear and promote_disappear messages. All
     * four message fields clear to null and are created as their tags are parsed. systemconfig
     * holds one as promote.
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

    /**
     * Nulls all four nested messages, so an absent sub-message and a cleared one are both null.
     */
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

    /**
     * Adds each non-null nested message with its own tag and length, then the promoteid varint
     * when non-zero.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.promoteContent != null) {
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

    /**
     * Tags 10, 18, 26 and 34 are the four nested messages and tag 40 is the uint32 promoteid. A
     * repeated nested tag merges into the instance already held.
     */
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
            if (this.promoteContent == null) {
              this.promoteContent = new promote_content();
            }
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
          // promoteAppearAgain is created on first sight, like the three nested messages above.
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

    /**
     * Writes the nested messages before promoteid, in field order.
     */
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
   *
   * Protobuf nano message holding client system configuration. Fields mirror wire tags 1 to 122,
   * with gaps where no field is defined.
   */
  public final static class systemconfig extends
      ExtendableMessageNano<systemconfig> {

    /**
     * <pre>
     *全局配置版本号
     * </pre>
     *
     * <code>optional uint32 version = 1;</code>
     */
    public int version;

    /**
     * <pre>
     *平台
     * </pre>
     *
     * <code>optional string platform = 2;</code>
     */
    public String platform;

    /**
     * <pre>
     *是否开启C2C Free消息
     * </pre>
     *
     * <pre>
     * C2C
     * </pre>
     *
     * <code>optional bool isopenC2C = 3;</code>
     */
    public boolean isopenC2C;

    /**
     * <pre>
     *C2C Free消息最大长度
     * </pre>
     *
     * <code>optional uint32 c2CMaxsize = 4;</code>
     */
    public int c2CMaxsize;

    /**
     * <pre>
     *客户端推荐升级版本
     * </pre>
     *
     * <code>optional string appversion = 5;</code>
     */
    public String appversion;

    /**
     * <pre>
     *升级::2-选择升级，1-强制升级，0-无需升级
     * </pre>
     *
     * <code>optional upgradetype upgradetype = 6;</code>
     */
    public int upgradetype;

    /**
     * <pre>
     *升级::升级url
     * </pre>
     *
     * <code>optional string upgradeUrl = 7;</code>
     */
    public String upgradeUrl;

    /**
     * <pre>
     *升级::升级提示
     * </pre>
     *
     * <code>optional bytes upgradeTips = 8;</code>
     */
    public byte[] upgradeTips;

    /**
     * <pre>
     *升级::升级重试拉取最大次数
     * </pre>
     *
     * <code>optional uint32 upgradeTimes = 9;</code>
     */
    public int upgradeTimes;

    /**
     * <pre>
     *升级::升级重试拉取间隔时间
     * </pre>
     *
     * <code>optional uint32 upgradeInterval = 10;</code>
     */
    public int upgradeInterval;

    // PC端登录超时时间,uint32
    /**
     * <pre>
     *pc登录超时时间
     * </pre>
     *
     * <code>optional uint32 pcLoginOuttime = 11;</code>
     */
    public int pcLoginOuttime;

    /**
     * <pre>
     *升级标题
     * </pre>
     *
     * <code>optional bytes updateTitle = 12;</code>
     */
    public byte[] updateTitle;

    /**
     * <pre>
     *拉取配置间隔
     * </pre>
     *
     * <pre>
     *  系统配置拉取时间间隔
     * </pre>
     *
     * <code>optional uint32 getsystemconfigInterval = 13;</code>
     */
    public int getsystemconfigInterval;

    /**
     * <pre>
     *是否开启C2C Free消息_图片
     * </pre>
     *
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

    // 未知类型的msg
    public UnknowMsg[] unknowmsgs;

    /**
     * <pre>
     *JsPatch更新包列表
     * </pre>
     *
     * Repeated message, field 17 (tag 138). It is appended to on every merge.
     */
    public JsPatchItem[] jsPatchItems;

    // 对话壁纸
    /**
     * <pre>
     *  壁纸配置
     * </pre>
     */
    public WallPaperPic[] convWallpaperPics;

    // 内网上传下载的小文件的阈值
    /**
     * <pre>
     *p2p下载最大文件大小
     * </pre>
     *
     * <code>optional uint64 openp2Psize = 19;</code>
     */
    public long openp2Psize;

    // 内网上传下载的小文件的阈值，内网上传文件时，小于最小值不走内网文件流
    /**
     * <pre>
     *p2p下载最小文件大小
     * </pre>
     *
     * <code>optional uint64 openp2Psizelower = 20;</code>
     */
    public long openp2Psizelower;

    // 是否开启内网上传下载的小文件的开关 1开启 0关闭
    /**
     * <pre>
     *p2p下载开关
     * </pre>
     *
     * <code>optional uint32 openp2P = 21;</code>
     */
    public int openp2P;

    /**
     * <pre>
     *升级检测的提示信息
     * </pre>
     *
     * <pre>
     *  检查升级提示
     * </pre>
     *
     * <code>optional bytes checkUpgradeTips = 22;</code>
     */
    public byte[] checkUpgradeTips;

    /**
     * <pre>
     *升级检测的标题
     * </pre>
     *
     * <code>optional bytes checkUpgradeTitle = 23;</code>
     */
    public byte[] checkUpgradeTitle;

    /**
     *
     * 是否显示新消息提醒
     *
     * <code>optional bool isRedPoint = 24;</code>
     */
    public boolean isRedPoint;

    // 业务真正升级用的版本
    /**
     *
     * 移动端版本控制
     *
     * <code>optional uint32 appversionControl = 25;</code>
     */
    public int appversionControl;

    /**
     *
     * 是否支持添加已读
     *
     * <code>optional bool canAddreceipt = 26;</code>
     */
    public boolean canAddreceipt;

    // 是否处于审核期
    /**
     * <pre>
     *是否处于过审期
     * </pre>
     *
     * <pre>
     *  是否正在审核
     * </pre>
     *
     * <code>optional bool isDuringReview = 27;</code>
     */
    public boolean isDuringReview;

    /**
     * A nested message at field 28 (tag 226). It is null until parsed or assigned and is merged
     * into on repeated occurrences.
     */
    public AgentConfig agentConfig;

    /**
     * <pre>
     *是否支持文件分片下载，true:是，false:否
     * </pre>
     *
     * <pre>
     *  是否分片传输
     * </pre>
     *
     * <code>optional bool isPieceDownload = 29;</code>
     */
    public boolean isPieceDownload;

    /**
     * <pre>
     *推广功能
     * </pre>
     *
     * Message field 30 (tag 242). Parsing merges into an existing instance and creates one only
     * when the field is null.
     */
    public promote_item promote;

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
     *是否开启送达回执协作模式
     * </pre>
     *
     * <pre>
     *  电子回单功能
     * </pre>
     *
     * <code>optional bool enableReceiptMode = 33;</code>
     */
    public boolean enableReceiptMode;

    /**
     * <pre>
     *是否开启挂壁监控
     * </pre>
     *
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
     * <pre>
     *是否开启送达回执协作模式的生效时长
     * </pre>
     *
     * <code>optional uint32 receiptModeDuration = 36;</code>
     */
    public int receiptModeDuration;

    // 是否开启通讯录加载时关闭微信邀请功能
    /**
     * <code>optional bool isCloseWxRoomInvite = 37;</code>
     */
    public boolean isCloseWxRoomInvite;

    //是否开启通讯录加载时关闭二维码邀请功能
    /**
     * <code>optional bool isCloseQrcodeRoomInvite = 38;</code>
     */
    public boolean isCloseQrcodeRoomInvite;

    // p2p-forward模式
    /**
     * <code>optional uint32 openp2Pfw = 39;</code>
     */
    public int openp2Pfw;

    /**
     * <pre>
     *是否启用SQLite内存临时文件
     * </pre>
     *
     * <code>optional bool sqliteTempInMemory = 40;</code>
     */
    public boolean sqliteTempInMemory;

    // 企业内部互信域名
    /**
     * <pre>
     *企业内部域名
     * </pre>
     *
     * Repeated message, field 41 (tag 330). It is appended to on every merge.
     */
    public CorpInnerDomainItem[] corpinnerdomainlist;

    // 电话回拨号码
    /**
     * <pre>
     *拨打下行单呼号码
     * </pre>
     *
     * Message field 42 (tag 338). Parsing merges into an existing instance.
     */
    public PstnDialBackNums singlePstnNums;

    /**
     * <pre>
     *拨打下行多方通话号码
     * </pre>
     *
     * Message field 43 (tag 346). It has the same type as singlePstnNums and cloudccCallNums, but
     * its own field number, so each of the three is parsed into its own instance.
     */
    public PstnDialBackNums multPstnNums;

    // 静默更新
    /**
     * <pre>
     *静默升级 url
     * </pre>
     *
     * <code>optional bytes silentUpgradeUrl = 44;</code>
     */
    public byte[] silentUpgradeUrl;

    /**
     * <code>optional uint32 wxcFeature = 45;</code>
     */
    public int wxcFeature;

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
     *会议模式
     * </pre>
     *
     * <pre>
     *  会议模式
     * </pre>
     *
     * <code>optional bool enableMeetingMode = 48;</code>
     */
    public boolean enableMeetingMode;

    // 对方正在输入的时间间隔(文字消息/音频消息)
    /**
     * <pre>
     *消息键入时间1
     * </pre>
     *
     * <code>optional uint32 typingTime1 = 49;</code>
     */
    public int typingTime1;

    /**
     * <pre>
     *消息键入时间2
     * </pre>
     *
     * <code>optional uint32 typingTime2 = 50;</code>
     */
    public int typingTime2;

    /**
     * <pre>
     *异常检查
     * </pre>
     *
     * <code>optional uint32 warnMsgCount = 51;</code>
     */
    public int warnMsgCount;

    /**
     * <pre>
     *异常检查
     * </pre>
     *
     * <code>optional uint32 warnMsgTime = 56;</code>
     */
    public int warnMsgTime;

    // 对话中打开关闭阅读回执
    /**
     * <pre>
     *关闭多人已读回执，默认false
     * </pre>
     *
     * <pre>
     *  关闭群已通知已读功能
     * </pre>
     *
     * <code>optional bool isCloseRoomReadReceipt = 57;</code>
     */
    public boolean isCloseRoomReadReceipt;

    /**
     * <pre>
     *节假日拉取的间隔时间，默认20分钟
     * </pre>
     *
     * <pre>
     *  假期拉取间隔
     * </pre>
     *
     * <code>optional uint32 getHolidayInterval = 58;</code>
     */
    public int getHolidayInterval;

    /**
     * <pre>
     *通讯录拉取间隔
     * </pre>
     *
     * <code>optional uint32 getCorpChangeInterval = 59;</code>
     */
    public int getCorpChangeInterval;

    // 开通审批入口
    /**
     * <pre>
     *提审URL
     * </pre>
     *
     * <code>optional bytes openSpSubmit = 62;</code>
     */
    public byte[] openSpSubmit;

    // 审批详情
    /**
     * <pre>
     *发布URL
     * </pre>
     *
     * <code>optional bytes openSpDetail = 63;</code>
     */
    public byte[] openSpDetail;

    /**
     * <pre>
     *可信域名白名单
     * </pre>
     *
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

    //文件对p2p传输的size限制，若文件size超过此大小走ftn普通直传，若小于则走p2p+补偿(ftnp2pacc打开)
    /**
     * <pre>
     *p2p加速的文件大小限制
     * </pre>
     *
     * <code>optional uint64 ftnP2PAccSizeLimit = 67;</code>
     */
    public long ftnP2PAccSizeLimit;

    //统一放假礼物图标前缀 使用
    /**
     * <pre>
     * 节假日icon拼接的url前缀
     * </pre>
     *
     * <pre>
     *  假期小助手icon
     * </pre>
     *
     * <code>optional bytes holidayIconUrlPre = 68;</code>
     */
    public byte[] holidayIconUrlPre;

    /**
     * <pre>
     * 企业云代理隧道内网域名
     * </pre>
     *
     * <code>optional CloudProxyConfig s5Config = 70;</code>
     */
    public CloudProxyConfig s5Config;

    /**
     * <pre>
     * icon调整
     * </pre>
     *
     * <pre>
     *  icon排序
     * </pre>
     *
     * <code>optional IconOrderList iconOrder = 71;</code>
     */
    public IconOrderList iconOrder;

    //统一放假礼物小图标前缀 使用
    /**
     * <pre>
     * 节假日小icon拼接的url前缀 
     * </pre>
     *
     * <pre>
     *  假期小助手tiny_icon
     * </pre>
     *
     * <code>optional bytes holidayTinyIconUrlPre = 72;</code>
     */
    public byte[] holidayTinyIconUrlPre;

    /**
     * <pre>
     *android是否检测安装包签名
     * </pre>
     *
     * <code>optional bool verifyInstallerPackage = 73;</code>
     */
    public boolean verifyInstallerPackage;

    /**
     * <pre>
     *gap的http端口列表
     * </pre>
     *
     * <code>optional bytes gapPorts = 74;</code>
     */
    public byte[] gapPorts;

    /**
     * <pre>
     *gap的http代理
     * </pre>
     *
     * <code>optional GapHttpProxy gapProxy = 75;</code>
     */
    public GapHttpProxy gapProxy;

    /**
     * <pre>
     *是否开启wkwebview webview组件
     * </pre>
     *
     * <code>optional uint32 wkwebviewEnabled = 76;</code>
     */
    public int wkwebviewEnabled;

    // 加速appBrand启动
    /**
     * <pre>
     *android小程序预加载开关
     * </pre>
     *
     * <pre>
     *  Android App Brand预加载开关
     * </pre>
     *
     * <code>optional bool appBrandPreloadAndroid = 77;</code>
     */
    public boolean appBrandPreloadAndroid;

    //统一放假礼物图标背景前缀 使用
    /**
     * <pre>
     * 节假日icon拼接的url前缀，背景+色块
     * </pre>
     *
     * <pre>
     *  假期小助手icon背景
     * </pre>
     *
     * <code>optional bytes holidayIconUrlPreBg = 78;</code>
     */
    public byte[] holidayIconUrlPreBg;

    /**
     * <pre>
     *android 启动第三方app的scheme黑名单
     * </pre>
     *
     * <pre>
     *  客户端响应 拉起第三方app 黑名单配置
     * </pre>
     *
     * <code>optional string launch3RdappBlacklistSchemes = 79;</code>
     */
    public String launch3RdappBlacklistSchemes;

    /**
     * <pre>
     *android 启动第三方app的包名黑名单
     * </pre>
     *
     * <code>optional string launch3RdappBlacklistPackages = 80;</code>
     */
    public String launch3RdappBlacklistPackages;

    //是否自动处理iOS预加载包
    /**
     * <pre>
     *ios小程序预加载开关
     * </pre>
     *
     * <pre>
     *  iOS App Brand预加载开关
     * </pre>
     *
     * <code>optional bool appBrandPreloadIos = 81;</code>
     */
    public boolean appBrandPreloadIos;

    //外勤考勤地点时间戳过滤间隔时间，默认600秒
    /**
     * <pre>
     *位置打卡经纬度更新时间戳过滤的时间值
     * </pre>
     *
     * <code>optional uint32 attendanceLocationTimeStampFilter = 82;</code>
     */
    public int attendanceLocationTimeStampFilter;

    // 是否显示小程序名片
    /**
     * <pre>
     * 【分享小程序时分享成小程序还是h5链接,true：小程序，false：h5链接】
     * </pre>
     *
     * <code>optional bool isShareCardByMiniProgram = 83;</code>
     */
    public boolean isShareCardByMiniProgram;

    /**
     * <pre>
     *android webview安全策略
     * </pre>
     *
     * <pre>
     *  安卓安全
     * </pre>
     *
     * <code>optional string androidWebviewSecurityStrategy = 84;</code>
     */
    public String androidWebviewSecurityStrategy;

    //wxjsapi interrupt
    /**
     * <pre>
     *android webview 屏蔽部分微信js的策略
     * </pre>
     *
     * <pre>
     *  安卓安全
     * </pre>
     *
     * <code>optional string androidWxjsapiInterruptStrategy = 85;</code>
     */
    public String androidWxjsapiInterruptStrategy;

    /**
     * <pre>
     *frw地址：成员版帮助中心入口标题
     * </pre>
     *
     * <pre>
     *  文档中心（职员侧）
     * </pre>
     *
     * <code>optional bytes helpCenterStaffTitle = 86;</code>
     */
    public byte[] helpCenterStaffTitle;

    /**
     * <pre>
     *frw地址：管理员版帮助中心入口标题 
     * </pre>
     *
     * <pre>
     *  文档中心（管理侧）
     * </pre>
     *
     * <code>optional bytes helpCenterManageTitle = 87;</code>
     */
    public byte[] helpCenterManageTitle;

    /**
     * <pre>
     *	frw地址：成员版帮助中心入口URL
     * </pre>
     *
     * <pre>
     *  文档中心（职员侧）
     * </pre>
     *
     * <code>optional bytes helpCenterStaffUrl = 88;</code>
     */
    public byte[] helpCenterStaffUrl;

    /**
     * <pre>
     *frw地址：管理员版帮助中心入口URL
     * </pre>
     *
     * <pre>
     *  文档中心（管理侧）
     * </pre>
     *
     * <code>optional bytes helpCenterManageUrl = 89;</code>
     */
    public byte[] helpCenterManageUrl;

    /**
     * <pre>
     *是否上报网页性能
     * </pre>
     *
     * <pre>
     *  是否上报网页加载信息
     * </pre>
     *
     * <code>optional bool isReportWebPerformance = 90;</code>
     */
    public boolean isReportWebPerformance;

    /**
     * <pre>
     *是否关闭beacon上报
     * </pre>
     *
     * <pre>
     * Beacon sdk 数据上报关闭
     * </pre>
     *
     * <code>optional bool beaconReportDisable = 91;</code>
     */
    public boolean beaconReportDisable;

    /**
     * <pre>
     *是否启用短链接优化
     * </pre>
     *
     * <code>optional bool shortLinkOptimize = 92;</code>
     */
    public boolean shortLinkOptimize;

    /**
     * <pre>
     *消息转发过期文件自动上传时的最大文件大小
     * </pre>
     *
     * <code>optional uint64 autoUploadExpiredFileMaxsizeWhenCollect = 94;</code>
     */
    public long autoUploadExpiredFileMaxsizeWhenCollect;

    // 是否将日志加密开关
    /**
     * <pre>
     *日志文件加密标志
     * </pre>
     *
     * <code>optional uint32 logEncryptFlag = 96;</code>
     */
    public int logEncryptFlag;

    /**
     * <pre>
     *是否允许微信查看企业通讯录
     * </pre>
     *
     * <code>optional uint32 isOpenWxContact = 97;</code>
     */
    public int isOpenWxContact;

    /**
     * <code>optional bool disablePreviewFile = 99;</code>
     */
    public boolean disablePreviewFile;

    /**
     * <code>optional bool isAllUrlCheckOauth2 = 100;</code>
     */
    public boolean isAllUrlCheckOauth2;

    // 底座查询自己在线状态的时间间隔
    /**
     * <pre>
     *在线状态查询间隔
     * </pre>
     *
     * <code>optional uint32 queryOnlineStatusInterval = 101;</code>
     */
    public int queryOnlineStatusInterval;

    /**
     * <pre>
     *定时拉取的config配置
     * </pre>
     *
     * Repeated message, field 102 (tag 818). It is appended to on every merge.
     */
    public Corpinfo.config_option[] options;

    /**
     * <pre>
     *frw地址：成员版帮助中心入口标题, 第二个问号文案
     * </pre>
     *
     * <pre>
     *  文档中心（职员侧2）
     * </pre>
     *
     * <code>optional bytes helpCenterStaffTitle2 = 103;</code>
     */
    public byte[] helpCenterStaffTitle2;

    /**
     * <pre>
     *	frw地址：成员版帮助中心入口URL, 第二个wwhelp地址
     * </pre>
     *
     * <pre>
     *  文档中心（职员侧2）
     * </pre>
     *
     * <code>optional bytes helpCenterStaffUrl2 = 104;</code>
     */
    public byte[] helpCenterStaffUrl2;

    /**
     * <pre>
     *邀请是否返回外部群的红包奖励数量
     * </pre>
     *
     * <code>optional uint32 itilinvitehongbaoamount = 105;</code>
     */
    public int itilinvitehongbaoamount;

    /**
     * <pre>
     *是否开通crm入口
     * </pre>
     *
     * <code>optional bool isWxAssociateCrm = 106;</code>
     */
    public boolean isWxAssociateCrm;

    /**
     * <pre>
     *用户设备活跃弹窗弹框间隔
     * </pre>
     *
     * Field 107, read as a uint32 from tag 856 = 107 << 3 | 0.
     */
    public int queryUserDevActiveTime;

    /**
     * <pre>
     *本地上次打开工作台广告或视频的时间戳,超过该时长的，则重新拉取工作台内容,默认2小时
     * </pre>
     *
     * <code>optional uint32 localWorkTimeExpire = 108;</code>
     */
    public int localWorkTimeExpire;

    /**
     * <pre>
     *批量导入成员最大人数
     * </pre>
     *
     * <code>optional uint32 batchImportMemberMax = 109;</code>
     */
    public int batchImportMemberMax;

    /**
     * <pre>
     *邀请是否返回外部群的红包奖励数量
     * </pre>
     *
     * <code>optional uint32 itilinvitehongbaoNum = 110;</code>
     */
    public int itilinvitehongbaoNum;

    /**
     * <pre>
     *轻应用自动安装
     * </pre>
     *
     * <pre>
     *  Agent 安装选项
     * </pre>
     */
    public InstallAppOption[] appInstallOption;

    /**
     * <pre>
     * c2r需要第三方接的号码信息.
     * </pre>
     *
     * Repeated message, field 112 (tag 898). It is appended to on every merge.
     */
    public TrdPhonenumInfo[] trdPhonenumInfo;

    /**
     * <pre>
     *号码对应的icon logo名字
     * </pre>
     *
     * Repeated message, field 114 (tag 914). It is appended to on every merge.
     */
    public DynamicConvInfo[] dynConvInfo;

    /**
     * <pre>
     *转发到微信的动态配置
     * </pre>
     *
     * <code>optional bool isShowMenuOfForwardWx = 116;</code>
     */
    public boolean isShowMenuOfForwardWx;

    /**
     * <pre>
     *加号菜单 云呼叫中心号码列表
     * </pre>
     *
     * Message field 117 (tag 938). Parsing merges into an existing instance.
     */
    public PstnDialBackNums cloudccCallNums;

    /**
     * <pre>
     *参与广告应用市场分成的信息
     * </pre>
     *
     * Message field 118 (tag 946). Parsing merges into an existing instance.
     */
    public ThirdPartyMarketInfo thirdpartyMarketInfo;

    /**
     * <pre>
     **已打卡提醒开关
     * </pre>
     *
     * Message field 120 (tag 962). Parsing merges into an existing instance.
     */
    public CheckInAppInfo checkinAppInfo;

    /**
     * <pre>
     *是否显示日历
     * </pre>
     *
     * <pre>
     *  日历开关
     * </pre>
     *
     * <code>optional bool calendarEnabled = 122;</code>
     */
    public boolean calendarEnabled;

    /**
     * Delegates to clear, which assigns the non-zero defaults that writeTo and
     * computeSerializedSize treat as the values to omit.
     */
    public systemconfig() {
      clear();
    }

    /**
     * Most fields reset to 0, false, empty or null, but several have other defaults. Each of those
     * must match the constant the writers compare against, or a default value would be written out
     * and make the message longer than needed.
     */
    public systemconfig clear() {
      version = 0;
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
      // Default 1. The writers omit field 15 only when it equals 1.
      isopenTourMode = 1;
      // The repeated fields reset to their element types' shared empty arrays, so parsing later
      // appends to nothing.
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
      agentConfig = null;
      // Default true, so field 29 is written only when false, and an absent field reads back as
      // true.
      isPieceDownload = true;
      promote = null;
      gapSvrlist = WireFormatNano.EMPTY_BYTES;
      wwproxySvrlist = WireFormatNano.EMPTY_BYTES;
      enableReceiptMode = false;
      hangingMonitor = false;
      scheme = WireFormatNano.EMPTY_BYTES;
      // Default 2400, which the writers omit at exactly that value.
      receiptModeDuration = 2400;
      isCloseWxRoomInvite = false;
      isCloseQrcodeRoomInvite = false;
      openp2Pfw = 0;
      sqliteTempInMemory = false;
      // Lists and nested messages in this block follow the same rule: empty arrays for repeated
      // fields and null for single messages.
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
      // warnMsgCount 20 and warnMsgTime 28800 are both omitted by the writers at these values.
      warnMsgCount = 20;
      warnMsgTime = 28800;
      isCloseRoomReadReceipt = false;
      // getHolidayInterval 1200 and getCorpChangeInterval 60 follow the same rule as the two
      // defaults above.
      getHolidayInterval = 1200;
      getCorpChangeInterval = 60;
      openSpSubmit = WireFormatNano.EMPTY_BYTES;
      openSpDetail = WireFormatNano.EMPTY_BYTES;
      trusturl = JsTrustedUrlConfig.emptyArray();
      openFtnP2PAcc = false;
      openFtnP2PAccMobile = false;
      // 512 * 1024 = 524288. computeSerializedSize compares with the literal 524288L and writeTo
      // with 512 * 1024, the same number.
      ftnP2PAccSizeLimit = 512L * 1024L; // 512KB
      holidayIconUrlPre = WireFormatNano.EMPTY_BYTES;
      s5Config = null;
      iconOrder = null;
      holidayTinyIconUrlPre = WireFormatNano.EMPTY_BYTES;
      verifyInstallerPackage = false;
      gapPorts = WireFormatNano.EMPTY_BYTES;
      gapProxy = null;
      wkwebviewEnabled = 0;
      // Default true and written only when false. appBrandPreloadIos below works the same way.
      appBrandPreloadAndroid = true;
      holidayIconUrlPreBg = WireFormatNano.EMPTY_BYTES;
      launch3RdappBlacklistSchemes = "";
      launch3RdappBlacklistPackages = "";
      appBrandPreloadIos = true;
      // Default 600, which the writers omit at exactly that value.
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
      // One of a group of non-zero defaults: queryOnlineStatusInterval 180, queryUserDevActiveTime
      // 180, localWorkTimeExpire 7200, batchImportMemberMax 50 and itilinvitehongbaoNum 20 are
      // each omitted by the writers at exactly these values.
      queryOnlineStatusInterval = 180;
      options = Corpinfo.config_option.emptyArray();
      helpCenterStaffTitle2 = WireFormatNano.EMPTY_BYTES;
      helpCenterStaffUrl2 = WireFormatNano.EMPTY_BYTES;
      itilinvitehongbaoamount = 0;
      isWxAssociateCrm = false;
      queryUserDevActiveTime = 180;
      // 7200 equals the 2 * 60 * 60 that writeTo compares against.
      localWorkTimeExpire = 7200;
      batchImportMemberMax = 50;
      itilinvitehongbaoNum = 20;
      // The last three repeated fields also reset to shared empty arrays, and the three nested
      // messages that follow reset to null.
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
     * 0, 1 and 2 are the only upgradetype values mergeFrom accepts, and other values are dropped.
     */
    public final static int NO_UPGRADE = 0;

    public final static int FORCE_UPGRADE = 1;

    public final static int SUGGEST_UPGRADE = 2;

    /**
     * Backs emptyArray for this type.
     */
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

    /**
     * Parses a whole configuration from a bounded stream, starting from the cleared defaults.
     */
    public static systemconfig parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new systemconfig().mergeFrom(input);
    }

    /**
     * Parses a whole configuration from bytes. Fields absent from the data keep the defaults
     * assigned by clear, including the non-zero ones.
     */
    public static systemconfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new systemconfig(), data);
    }


        /**
         * Adds one term per field that writeTo will emit, in the same order and with the same
         * default tests. Fields numbered 16 and above have two-byte tags, which the compute
         * helpers count themselves.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
    
            // Copies the field into a local with the same name, which shadows it for the rest of
            // the method; only the value is used.
            int version = this.version;
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, version);
            }
    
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
            // upgradetype is sized as int32, matching writeInt32 in writeTo.
            int upgradetype = this.upgradetype;
            if (upgradetype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, upgradetype);
            }
            if (!this.upgradeUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.upgradeUrl);
            }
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
            // Compared with 1, the cleared default, rather than with 0.
            int isopenTourMode = this.isopenTourMode;
            if (isopenTourMode != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15, isopenTourMode);
            }
            // Each repeated list is summed over its non-null entries only, just as writeTo skips
            // null slots.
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
                size += CodedOutputByteBufferNano.computeMessageSize(28, this.agentConfig);
            }
            // The test is negated because the default is true, so only false is counted.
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
            // 2400 mirrors the default set in clear.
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
            // Each domain entry is counted with its two-byte tag for field 41 and its length
            // prefix.
            if (corpinnerdomainlist != null && corpinnerdomainlist.length > 0) {
                for (int i = 0; i < corpinnerdomainlist.length; i++) {
                    CorpInnerDomainItem element = corpinnerdomainlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(41, element);
                    }
                }
            }
            // The two PstnDialBackNums fields are sized separately under fields 42 and 43.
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
            // warnMsgCount is field 51, but warnMsgTime below is field 56. Fields 52 to 55 have no
            // handling and arrive only as unknown data.
            if (warnMsgCount != 20) {
                size += CodedOutputByteBufferNano.computeUInt32Size(51, warnMsgCount);
            }
            // 28800 mirrors the default set in clear.
            int warnMsgTime = this.warnMsgTime;
            if (warnMsgTime != 28800) {
                size += CodedOutputByteBufferNano.computeUInt32Size(56, warnMsgTime);
            }
            if (this.isCloseRoomReadReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(57, this.isCloseRoomReadReceipt);
            }
            int getHolidayInterval = this.getHolidayInterval;
            if (getHolidayInterval != 1200) {
                size += CodedOutputByteBufferNano.computeUInt32Size(58, getHolidayInterval);
            }
            int getCorpChangeInterval = this.getCorpChangeInterval;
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
            // 524288 is 512 * 1024, the cleared default.
            if (ftnP2PAccSizeLimit != 524288L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(67, ftnP2PAccSizeLimit);
            }
            if (!Arrays.equals(this.holidayIconUrlPre, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(68, this.holidayIconUrlPre);
            }
    
            // Field 69 is skipped, and s5Config is field 70.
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
            // Both app-brand preload flags default to true, so only false is counted.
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
            // Same negated test as field 77, because appBrandPreloadIos also defaults to true.
            if (!this.appBrandPreloadIos) {
                size += CodedOutputByteBufferNano.computeBoolSize(81, this.appBrandPreloadIos);
            }
            int attendanceLocationTimeStampFilter = this.attendanceLocationTimeStampFilter;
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
            if (shortLinkOptimize) {
                size += CodedOutputByteBufferNano.computeBoolSize(92, shortLinkOptimize);
            }
            // Field 93 is missing between shortLinkOptimize (92) and this field (94), and fields
            // 95 and 98 are likewise missing below.
            long autoUploadExpiredFileMaxsizeWhenCollect = this.autoUploadExpiredFileMaxsizeWhenCollect;
            if (autoUploadExpiredFileMaxsizeWhenCollect != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(94, autoUploadExpiredFileMaxsizeWhenCollect);
            }
            int logEncryptFlag = this.logEncryptFlag;
            if (logEncryptFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(96, logEncryptFlag);
            }
            int isOpenWxContact = this.isOpenWxContact;
            if (isOpenWxContact != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(97, isOpenWxContact);
            }
            if (this.disablePreviewFile) {
                size += CodedOutputByteBufferNano.computeBoolSize(99, this.disablePreviewFile);
            }
            if (this.isAllUrlCheckOauth2) {
                size += CodedOutputByteBufferNano.computeBoolSize(100, this.isAllUrlCheckOauth2);
            }
            // 180 mirrors the default set in clear.
            int queryOnlineStatusInterval = this.queryOnlineStatusInterval;
            if (queryOnlineStatusInterval != 180) {
                size += CodedOutputByteBufferNano.computeUInt32Size(101, queryOnlineStatusInterval);
            }
            // Each config_option entry is sized by its own class through computeMessageSize.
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
            // The next four fields compare with their non-zero defaults 180, 7200, 50 and 20.
            if (queryUserDevActiveTime != 180) {
                size += CodedOutputByteBufferNano.computeUInt32Size(107, queryUserDevActiveTime);
            }
            int localWorkTimeExpire = this.localWorkTimeExpire;
            if (localWorkTimeExpire != 7200) {
                size += CodedOutputByteBufferNano.computeUInt32Size(108, localWorkTimeExpire);
            }
            int batchImportMemberMax = this.batchImportMemberMax;
            if (batchImportMemberMax != 50) {
                size += CodedOutputByteBufferNano.computeUInt32Size(109, batchImportMemberMax);
            }
            int itilinvitehongbaoNum = this.itilinvitehongbaoNum;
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
    
            // Field 113 has no handling here, so its data would be carried only as unknown fields.
            if (trdPhonenumInfo != null && trdPhonenumInfo.length > 0) {
                for (int i = 0; i < trdPhonenumInfo.length; i++) {
                    TrdPhonenumInfo element = trdPhonenumInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(112, element);
                    }
                }
            }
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
            // Fields 115, 119 and 121 have no handling, so their data, if sent, is kept only as
            // unknown fields.
            if (cloudccCallNums != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(117, cloudccCallNums);
            }
            if (thirdpartyMarketInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(118, thirdpartyMarketInfo);
            }
            if (checkinAppInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(120, checkinAppInfo);
            }
            if (this.calendarEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(122, this.calendarEnabled);
            }
    
            // The total includes the unknown fields counted by super at the start, so
            // re-serializing a parsed config keeps fields this class does not know.
            return size;
        }

    /**
     * Dispatches on the whole tag value, field << 3 | wire type, so a known field number sent with
     * another wire type falls to default and is kept as unknown. Scalars are overwritten, nested
     * messages are merged into existing instances and repeated fields are appended to, so parsing
     * into an instance that is not cleared combines the two configs.
     */
    @Override
    public systemconfig mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 marks the end of the input or of the pushed limit.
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
          // Tag 48 = 6 << 3 | 0, the upgrade type varint.
          case 48: {
            // A value outside 0 to 2 is read and discarded without leaving anything in
            // unknownFieldData, and upgradetype keeps its previous value. Example: a 5 read after
            // clear leaves 0.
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
          // Tag 130 = 16 << 3 | 2, field 16 length-delimited. It takes two bytes on the wire, but
          // readTag returns the decoded value.
          case 130: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                    130);
            // A null list counts as empty, so the append still works after a caller set unknowmsgs
            // to null.
            int i = unknowmsgs == null ? 0 : unknowmsgs.length;
            UnknowMsg[] newArray =
                    new UnknowMsg[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(unknowmsgs, 0, newArray, 0, i);
            }
            // Each pass reads one UnknowMsg and consumes the next tag, which the count guarantees
            // is 130 again.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new UnknowMsg();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The final entry is read without consuming a tag, so the outer loop sees the tag
            // after the run.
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
          // Tag 146 = 18 << 3 | 2, the wallpaper list, read by the same run logic.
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
          // Tag 152 = 19 << 3 | 0, a varint read as a 64-bit value.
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
          // Tag 226 = 28 << 3 | 2. agentConfig is created once and merged into afterwards.
          case 226: {
            if (agentConfig == null) {
              agentConfig = new AgentConfig();
            }
            input.readMessage(agentConfig);
            break;
          }
          // Tag 232 is field 29. Reading false here is the only way isPieceDownload leaves its
          // true default during a parse.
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
          case 408: {
            warnMsgCount = input.readUInt32();
            break;
          }
          // Tag 448 = 56 << 3, so warnMsgTime is field 56, not 52.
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
          // Tag 536 is field 67, read as uint64 into a long.
          case 536: {
            ftnP2PAccSizeLimit = input.readUInt64();
            break;
          }
          case 546: {
            holidayIconUrlPre = input.readBytes();
            break;
          }
          // Tag 570 is field 71 (iconOrder) and is listed before tag 562, field 70. The order of
          // cases does not affect matching.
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
          // Tag 562 = 70 << 3 | 2, the CloudProxyConfig. A repeat merges into it, which appends to
          // its proxyBlackList.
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
          // Tag 602 is field 75, the nested GapHttpProxy, created once and merged into afterwards.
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
          // Entries are parsed by Corpinfo.config_option's own mergeFrom through readMessage, and
          // each run is appended after existing options.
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
          // Tag 890 = 111 << 3 | 2, a run of InstallAppOption entries.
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
          // cloudccCallNums is created once and merged into afterwards, independently of the other
          // two PstnDialBackNums fields.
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
          // Tag 976 = 122 << 3 | 0, the highest field number handled.
          case 976: {
            calendarEnabled = input.readBool();
            break;
          }
          // Unhandled field numbers, including the gaps in the numbering, are stored here and
          // written back after field 122 by super.writeTo.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

        /**
         * Emits the fields in ascending number with the same presence tests as
         * computeSerializedSize, then appends the unknown fields. Any change to a default in clear
         * must be matched here and in computeSerializedSize, or the written length and the
         * computed length diverge.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.version != 0) {
                output.writeUInt32(1, this.version);
            }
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
                output.writeInt32(6, this.upgradetype);
            }
            if (!this.upgradeUrl.equals("")) {
                output.writeString(7, this.upgradeUrl);
            }
            if (!Arrays.equals(this.upgradeTips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.upgradeTips);
            }
            if (this.upgradeTimes != 0) {
                output.writeUInt32(9, this.upgradeTimes);
            }
            if (this.upgradeInterval != 0) {
                output.writeUInt32(10, this.upgradeInterval);
            }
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
            // isopenTourMode is omitted only at 1, its cleared default.
            if(this.isopenTourMode != 1) {
                output.writeUInt32(15, this.isopenTourMode);
            }
            // Each non-null UnknowMsg goes out as its own field-16 message, and null slots are
            // skipped.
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

            if (this.agentConfig != null) {
                output.writeMessage(28, this.agentConfig);
            }

            // isPieceDownload goes out only when false.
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
            // 2400 matches the default set in clear.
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

            // singlePstnNums and multPstnNums are written under their own field numbers, 42 and
            // 43.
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
            // warnMsgCount (51) and warnMsgTime (56) are compared with their defaults 20 and
            // 28800.
            if(this.warnMsgCount != 20) {
                output.writeUInt32(51, this.warnMsgCount);
            }
            if(this.warnMsgTime != 28800) {
                output.writeUInt32(56, this.warnMsgTime);
            }
            if(this.isCloseRoomReadReceipt){
                output.writeBool(57, this.isCloseRoomReadReceipt);
            }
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
            // 512 * 1024 is an int product widened to long before the comparison, so it equals the
            // 524288L used in computeSerializedSize.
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

            // Written only when false, since the default is true.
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

            if (this.queryOnlineStatusInterval != 180) {
                output.writeUInt32(101, this.queryOnlineStatusInterval);
            }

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

            // 2 * 60 * 60 = 7200, the default set in clear.
            if(this.localWorkTimeExpire != 2 * 60 * 60) {
                output.writeUInt32(108, this.localWorkTimeExpire);
            }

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

            // Refers to thirdpartyMarketInfo without this. but writes the same field, number 118.
            if (this.thirdpartyMarketInfo != null) {
                output.writeMessage(118, thirdpartyMarketInfo);
            }
            if(this.checkinAppInfo != null){
                output.writeMessage(120, this.checkinAppInfo);
            }
            if (this.calendarEnabled) {
                output.writeBool(122, this.calendarEnabled);
            }

            // Unknown fields, including any in the gaps of the numbering, follow the last known
            // field.
            super.writeTo(output);
        }
  }
	/**
	 * showAlertTimes is field 1 and lastAlertTime is field 2, both uint32 and declared in reverse
	 * order.
	 */
	public static final class updateAlertInfo extends
			ExtendableMessageNano<updateAlertInfo>
	{
		private static volatile updateAlertInfo[] _emptyArray;
		public int lastAlertTime;
		public int showAlertTimes;

		public updateAlertInfo()
		{
			clear();
		}

		/**
		 * Returns the shared zero-length array for this type.
		 */
		public static updateAlertInfo[] emptyArray()
		{
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new updateAlertInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public static updateAlertInfo parseFrom(
				CodedInputByteBufferNano input)
				throws IOException
		{
			return new updateAlertInfo()
					.mergeFrom(input);
		}

		public static updateAlertInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException
		{
			return (updateAlertInfo) MessageNano.mergeFrom(
					new updateAlertInfo(), data);
		}

		/**
		 * Resets both counters to 0, the values the writers omit.
		 */
		public updateAlertInfo clear()
		{
			this.showAlertTimes = 0;
			this.lastAlertTime = 0;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Example: showAlertTimes 3 and lastAlertTime 200 add 1+1 and 1+2 bytes, 5 in all.
		 */
		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (this.showAlertTimes != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(1,
						this.showAlertTimes);
			if (this.lastAlertTime != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(2,
						this.lastAlertTime);
			return size;
		}

		/**
		 * An unmatched tag that storeUnknownField accepts continues the loop. One it rejects falls
		 * through into case 0 and ends the parse, the same result the explicit checks give
		 * elsewhere.
		 */
		@Override
		public updateAlertInfo mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException
		{
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (super.storeUnknownField(input,
							tag))
						continue;
				case 0:
					return this;
				case 8:
					this.showAlertTimes = input
							.readUInt32();
					break;
				case 16:
					this.lastAlertTime = input
							.readUInt32();
					break;
				}
			}
		}

		/**
		 * Writes showAlertTimes and then lastAlertTime, each only when non-zero, then the unknown
		 * fields.
		 */
		@Override
		public void writeTo(
				CodedOutputByteBufferNano output)
				throws IOException
		{
			if (this.showAlertTimes != 0)
				output.writeUInt32(1,
						this.showAlertTimes);
			if (this.lastAlertTime != 0)
				output.writeUInt32(2, this.lastAlertTime);
			super.writeTo(output);
		}
	}
}
