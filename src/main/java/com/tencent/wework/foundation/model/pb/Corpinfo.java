/*
 * Models a corporation's configuration as protobuf nano messages. CorpConfig is the root, the
 * other classes are parts it embeds or repeats, and plain int constants sit beside them. Each
 * message keeps public fields and sets its defaults in clear(), which the constructor calls. Each
 * works in one cycle: computeSerializedSize counts fields that differ from their defaults, writeTo
 * emits the same fields in field-number order and then stored unknown data, and mergeFrom
 * dispatches on tag = field number × 8 + wire type until tag 0. Merging into a used instance
 * overwrites scalars, merges sub-messages and appends to arrays.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import com.google.protobuf.nano.WireFormatNano;
import java.util.Arrays;
import unnamed.TrdPhonenumInfo;

/**
 * Serves only as a container. Every field declared in an interface is implicitly public static
 * final, and every nested class is implicitly public and static. The classes below marked only
 * final are therefore as visible, and as free of an outer instance, as those marked public static.
 */
public interface Corpinfo {

  /**
   * Values start at 1, so neither equals 0. Most plain int fields in the messages below hold 0
   * after clear(), and writeTo leaves that value off the wire.
   */
  public final int CONTROL_CLOSED = 1;
  public final int CONTROL_OPENED = 2;
  /**
   * The STATUS_ values are distinct powers of two, so any set of them can be OR-ed into one int
   * and tested with a mask. For example, STATUS_CLICK_TIPS | STATUS_MOBILE_CREATE is 4 | 32 = 36,
   * and 36 & 32 is nonzero while 36 & 8 is zero.
   */
  public final int STATUS_EXMAIL_OPEN_RTX = 1;
  public final int STATUS_RTX_OPEN_EXMAIL = 2;
  public final int STATUS_CLICK_TIPS = 4;
  public final int STATUS_MODIFIED_LOGO = 8;
  public final int STATUS_NOT_SHOW_HINT = 16;
  public final int STATUS_MOBILE_CREATE = 32;
  public final int STATUS_WXQY_CREATE = 64;
  public final int STATUS_VALIDATING_DATA = 128;
  public final int STATUS_CAN_MODIFY_FULL_NAME = 256;
  public final int STATUS_RTX_SYNC = 512;
  public final int STATUS_OPENAPI_SYNC = 1024;
  /**
   * Listed out of bit order: 524288 is bit 19, above STATUS_OPEN3RD_SYNC at bit 13 and below
   * STATUS_MODIFIED_CORPNAME at bit 20. Bits 11, 12 and 14 to 18 have no constant in this group.
   */
  public final int STATUS_OPENAPI_SYNC_EDIT = 524288;
  public final int STATUS_OPEN3RD_SYNC = 8192;
  public final int STATUS_BIZ_MAIL_CORP_ENABLE = 2097152;
  public final int STATUS_MODIFIED_CORPNAME = 1048576;
  /**
   * 536870912 is bit 29, and STATUS_NEWBIZMAIL_NO_DOMAIN below is bit 30, the highest bit an int
   * holds while staying positive. A flag at bit 31 would print as a negative int.
   */
  public final int STATUS_IMPORT_WX_ROMM_MEMBER = 536870912;
  public final int STATUS_NEWBIZMAIL_BIND = 4194304;
  public final int STATUS_NEWBIZMAIL_NO_DOMAIN = 1073741824;
  /**
   * The RESERVE0_ values, together with RESERVED0_EVER_SAVE_TIME_180_DAYS = 4 below, are the
   * single bits 1, 2, 4, 16, 32 and 128. They combine by OR like the STATUS_ flags, and bit 64 has
   * no constant in this group.
   */
  public final int RESERVE0_MODIFY_CORPAPP_GROUP = 1;
  public final int RESERVE0_NEWBIZMAIL_WITH_WXPLUGIN = 2;
  public final int RESERVE0_WITH_100_WX_ROOM_MEMBER = 16;
  public final int RESERVE0_REACH_MAX_LIMIT_OF_CUSTOMER = 32;
  public final int RESERVE0_HIDE_ADD_THIRDAPP_ENTRY = 128;
  public final int RESERVED0_EVER_SAVE_TIME_180_DAYS = 4;
  /**
   * These hold distinct values between 1 and 9 in no numeric order. Several of them (5, 6, 7, 9)
   * are not powers of two, so they work as separate codes, not as bits to OR together.
   */
  public final int IsLocalFileEncrypt = 6;
  public final int ios_white_app_url = 1;
  public final int can_open_appstore = 2;
  public final int doc_discuss_disable = 7;
  public final int doc_discuss_disable_tcnt = 8;
  public final int experience_customer_time = 5;
  public final int quick_load_conv_threshold = 4;
  public final int is_open_face_detect = 9;
  /**
   * APP_CLOSED, APP_OPENED and APP_HALF_CLOSE are 0, 1 and 2. These are exactly the appState
   * values that DefaultApplication.mergeFrom and ThirdApplication.mergeFrom accept; any other
   * number read there goes to the unknown data.
   */
  public final int APP_CLOSED = 0;
  public final int APP_OPENED = 1;
  public final int APP_HALF_CLOSE = 2;
  public final int THIRDAPPID_8000RTX = 1;
  /**
   * 0, 1 and 2 are the only values CorpConfig.mergeFrom stores into bindType. A 3 read under tag
   * 240 would be kept as unknown data, and bindType would stay as it was.
   */
  public final int BindCorpUnknow = 0;
  public final int BindCorpBizmail = 1;
  public final int BindCorpQYH = 2;
  public final int EN_ICON_URL = 1;
  public final int EN_ICON_ROOM = 2;
  public final int EN_ICON_KEFU = 3;
  public final int UrlTransRuleType_H5 = 0;
  /**
   * DISPLAY_ values 1 to 6 are the same set CorpConfig.mergeFrom keeps in externalDisplayFields.
   * Other numbers read under tag 960 or 962 are not stored in that array.
   */
  public final int DISPLAY_MOBILE = 1;
  public final int DISPLAY_EMAIL = 2;
  public final int DISPLAY_POSITION = 3;
  public final int DISPLAY_ADDRESS = 4;
  public final int DISPLAY_NICK_NAME = 5;
  public final int DISPLAY_OFFICE_PHONE = 6;
  public final int WEIXINAPPLYSTAT_DEFAULT = 0;
  public final int WEIXINAPPLYSTAT_UNSTART = 1;
  public final int WEIXINAPPLYSTAT_UNVERIFY = 2;
  public final int WEIXINAPPLYSTAT_SUCESS = 3;
  public final int WEIXINAPPLYSTAT_UNUSED = 4;
  /**
   * Runs 1 to 4 and leaves 0 unnamed, and 0 is the value an int field takes after clear().
   */
  public final int CORP_LICENSE_UNCOMMIT = 1;
  public final int CORP_LICENSE_ING = 2;
  public final int CORP_LICENSE_SUCC = 3;
  public final int CORP_LICENSE_FAIL = 4;
  /**
   * The three codes run 0 to 2 in sequence. 0 is also the value LanguageInfo.languageType takes
   * after clear() and that its writeTo leaves off the wire.
   */
  public final int AttrInfoLanguageType_CHINESE_SIMPLIFIED = 0;
  public final int AttrInfoLanguageType_ENGLISH = 1;
  public final int AttrInfoLanguageType_CHINESE_TRADITIONAL = 2;
  /**
   * MEMBER, SUB_ADMIN and SUPER_ADMIN are 1 to 3 in ascending order, so a plain numeric comparison
   * ranks them in that order.
   */
  public final int MEMBER = 1;
  public final int SUB_ADMIN = 2;
  public final int SUPER_ADMIN = 3;
  public final int Type_JobSummar_User = 1;
  public final int Type_JobSummar_Admin = 2;
  public final int Type_JobSummar_Leader = 3;
  /**
   * eDispField_ values run 1 to 9, then jump to 15 for eDispField_Address; 10 to 14 have no name
   * here.
   */
  public final int eDispField_Name = 1;
  public final int eDispField_Gender = 2;
  public final int eDispField_Party = 3;
  public final int eDispField_Email = 4;
  public final int eDispField_EngId = 5;
  public final int eDispField_Mobile = 6;
  public final int eDispField_Telphone = 7;
  public final int eDispField_Position = 8;
  public final int eDispField_Avatar = 9;
  public final int eDispField_Address = 15;
  /**
   * Declared out of numeric order: NATIVE is 1, H5 is 2 and MESSAGE is 3.
   */
  public final int NATIVE = 1;
  public final int MESSAGE = 3;
  public final int H5 = 2;
  /**
   * 0 stands for none, and the others are the single bits 1, 2 and 4, so several can be set at
   * once. For example, Voip | ChatUnAgree is 1 | 4 = 5, and 5 & 2 is zero, so FileTransfer is not
   * set in it.
   */
  public final int CorpEntranceCloseFlag_None = 0;
  public final int CorpEntranceCloseFlag_Voip = 1;
  public final int CorpEntranceCloseFlag_FileTransfer = 2;
  public final int CorpEntranceCloseFlag_ChatUnAgree = 4;
  public final int client_show_main_xcx = 3;
  /**
   * ENGLISH is 2 and CHINESE is 1, listed in reverse order. These are the two numbers
   * CorpConfig.mergeFrom accepts for language, whose cleared value is 1.
   */
  public final int ENGLISH = 2;
  public final int CHINESE = 1;
  public final int exDefaultField_Job = 1;


  /**
   * Small message carried in CorpConfig.adminConfig at field 91: two uint32 counters and one flag.
   * Each is written only when nonzero or true, so a cleared instance serializes to zero bytes of
   * its own.
   */
  public static final class AdminCorpConfigPart extends ExtendableMessageNano<AdminCorpConfigPart> {

    /**
     * Shared zero-length array handed out by emptyArray(). It is volatile so that a thread seeing
     * it non-null also sees the fully built array, which the double-checked creation below depends
     * on.
     */
    private static volatile AdminCorpConfigPart[] _emptyArray;
    public int msgSaveTime;
    public int bigRoomSize;
    public boolean bRoomOpen;

    /**
     * Returns one shared zero-length array, created on the first call. The second null check
     * inside the lock stops two racing threads from both creating one. Sharing causes no trouble
     * because a zero-length array has no elements to change.
     */
    public static AdminCorpConfigPart[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AdminCorpConfigPart[0];
          }
        }
      }

      return _emptyArray;
    }

    /**
     * Runs clear(), so a new instance starts with the defaults that the size and write checks
     * compare against.
     */
    public AdminCorpConfigPart() {
      clear();
    }

    /**
     * Resets every field to its default and drops unknown data. Setting cachedSize to -1 marks the
     * size as not yet computed, so a stale size is not reused. It returns this so calls can chain,
     * as in new AdminCorpConfigPart().clear().
     */
    public AdminCorpConfigPart clear() {
      msgSaveTime = 0;
      bigRoomSize = 0;
      bRoomOpen = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Emits fields 1 to 3 in number order, skipping defaults, then lets the superclass append
     * unknown data. It must skip exactly what computeSerializedSize skips, or the length prefix an
     * enclosing message writes from that size will not match the bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (msgSaveTime != 0) {
        // Varint encoding: a msgSaveTime of 300 goes out as tag byte 8 followed by the two bytes
        // 0xAC 0x02, three bytes in all.
        output.writeUInt32(1, msgSaveTime);
      }

      if (bigRoomSize != 0) {
        output.writeUInt32(2, bigRoomSize);
      }

      // A bool is written only when true and then costs two bytes, tag 24 and value 1.
      if (bRoomOpen != false) {
        output.writeBool(3, bRoomOpen);
      }

      // Unknown fields kept by mergeFrom are written after the known ones, whatever their position
      // in the input.
      super.writeTo(output);
    }

    /**
     * Sums the bytes writeTo would produce, starting from the superclass share for unknown data.
     * With msgSaveTime 300, bigRoomSize 0 and bRoomOpen true, the total is 3 + 0 + 2 = 5.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();

      if (msgSaveTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, msgSaveTime);
      }

      if (bigRoomSize != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, bigRoomSize);
      }

      if (bRoomOpen != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, bRoomOpen);
      }

      return size;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input or limit. Tags 8, 16 and 24 are
     * fields 1, 2 and 3 with wire type 0 (field × 8 + 0). A field seen twice keeps the last value
     * read.
     */
    @Override
    public AdminCorpConfigPart mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        // Tag 0 means the input, or the length limit set by an enclosing readMessage, is used up,
        // so this message is complete.
        case 0:
          {
            return this;
          }

        // Any other tag is skipped and its bytes kept as unknown data. A false result, as for an
        // end-group tag, ends the parse of this message.
        default:
          {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }

            break;
          }

        case 8:
          {
            // readUInt32 returns the raw 32 bits, so a value above Integer.MAX_VALUE shows up as a
            // negative int but is written back with the same bits.
            msgSaveTime = input.readUInt32();
            break;
          }

        case 16:
          {
            bigRoomSize = input.readUInt32();
            break;
          }

        case 24:
          {
            // Any nonzero varint reads as true, so a sender's 2 and 1 both become true.
            bRoomOpen = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array as one message. MessageNano.mergeFrom throws
     * InvalidProtocolBufferNanoException when the bytes are malformed or cut short, instead of
     * returning a partly filled object.
     */
    public static AdminCorpConfigPart parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return (AdminCorpConfigPart) MessageNano.mergeFrom(new AdminCorpConfigPart(), data);
    }

    /**
     * Parses from a stream positioned at this message's first tag and reads until tag 0. For an
     * embedded copy the caller must have pushed the length limit first, as readMessage does, or it
     * would read on into the parent's fields.
     */
    public static AdminCorpConfigPart parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new AdminCorpConfigPart().mergeFrom(input);
    }
  }

  /**
   * Message embedded in CorpConfig.careSplash at field 166. It holds a uint64 id, two pairs of
   * begin and end times and a list of CareDisplayUnit children, each of which holds its own
   * CareDisplayItem list, so the data forms a three-level tree.
   */
  public static final class CareSplashScreen extends
          ExtendableMessageNano<CareSplashScreen> {

      private static volatile CareSplashScreen[] _emptyArray;

      public CareSplashScreen() {
          clear();
      }

      public static CareSplashScreen[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              // The lock is shared by all nano message classes through InternalNano, so first-time
              // creation here and in sibling classes is serialized on one monitor.
              synchronized (InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new CareSplashScreen[0];
                  }
              }
          }
          return _emptyArray;
      }

      /**
       * Stream parse into a fresh instance. The constructor has already cleared it, so fields
       * absent from the input keep their defaults.
       */
      public static CareSplashScreen parseFrom(
              CodedInputByteBufferNano input)
              throws IOException {
          return new CareSplashScreen().mergeFrom(input);
      }

      /**
       * Byte-array parse. An empty array yields an instance with every field at its default and
       * displayUnit as the shared empty array.
       */
      public static CareSplashScreen parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new CareSplashScreen(), data);
      }

      /**
       * uint64 on the wire, held in a signed long; writeTo omits it at 0.
       */
      public long splashId;  //关心启动页的id

      public int beginTime;   //启动页开始展示的时间

      public int endTime;   //启动页结束展示的时间

      public int beginTimeSecond;  //具体到秒的开始时间

      public int endTimeSecond;   //具体到秒的结束时间

      // 关心启动页的展示单元，
      public CareDisplayUnit[] displayUnit;

      /**
       * Resets the scalars to 0 and displayUnit to the shared empty array, and drops unknown data,
       * so a cleared instance serializes to zero bytes.
       */
      public CareSplashScreen clear() {
          splashId = 0L;
          beginTime = 0;
          endTime = 0;
          beginTimeSecond = 0;
          endTimeSecond = 0;
          displayUnit = CareDisplayUnit.emptyArray();
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      /**
       * For each non-null display unit, adds its tag byte, its length varint and its body. For
       * example, one unit whose body is 4 bytes costs 1 + 1 + 4 = 6 bytes. Null entries are
       * skipped here exactly as writeTo skips them.
       */
      @Override
      public int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (this.splashId != 0L) {
              size += CodedOutputByteBufferNano.computeUInt64Size(1, this.splashId);
          }
          if (this.beginTime != 0) {
              size += CodedOutputByteBufferNano.computeUInt32Size(2, this.beginTime);
          }
          if (this.endTime != 0) {
              size += CodedOutputByteBufferNano.computeUInt32Size(3, this.endTime);
          }
          if (this.beginTimeSecond != 0) {
              size += CodedOutputByteBufferNano.computeUInt32Size(4, this.beginTimeSecond);
          }
          if (this.endTimeSecond != 0) {
              size += CodedOutputByteBufferNano.computeUInt32Size(5, this.endTimeSecond);
          }
          // The null check lets callers leave displayUnit null, and mergeFrom also treats a null
          // array as empty before appending.
          if (this.displayUnit != null && this.displayUnit.length > 0) {
              for (int i = 0; i < this.displayUnit.length; i++) {
                  CareDisplayUnit element = this.displayUnit[i];
                  if (element != null) {
                      size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                  }
              }
          }
          return size;
      }

      /**
       * Scalar tags 8 to 40 are fields 1 to 5 as varints, and tag 50 is field 6, length-delimited
       * (6 × 8 + 2). Display units read here are appended after any already present rather than
       * replacing them.
       */
      @Override
      public CareSplashScreen mergeFrom(
              CodedInputByteBufferNano input)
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
                      this.splashId = input.readUInt64();
                      break;
                  }
                  case 16: {
                      this.beginTime = input.readUInt32();
                      break;
                  }
                  case 24: {
                      this.endTime = input.readUInt32();
                      break;
                  }
                  case 32: {
                      this.beginTimeSecond = input.readUInt32();
                      break;
                  }
                  case 40: {
                      this.endTimeSecond = input.readUInt32();
                      break;
                  }
                  // getRepeatedFieldArrayLength looks ahead, counts how many tag-50 entries follow
                  // back to back (this one included), and rewinds. That lets the array be sized
                  // once for the whole run.
                  case 50: {
                      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                      // Existing units keep the front slots, so a second run of tag 50 later in
                      // the input is appended after the first.
                      int i = this.displayUnit == null ? 0 : this.displayUnit.length;
                      CareDisplayUnit[] newArray = new CareDisplayUnit[i + arrayLength];
                      if (i != 0) {
                          System.arraycopy(this.displayUnit, 0, newArray, 0, i);
                      }
                      // Every read but the last is followed by readTag, which consumes the next
                      // entry's tag; the look-ahead count guarantees that tag is 50.
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new CareDisplayUnit();
                          // readMessage reads the length prefix, limits input to that many bytes,
                          // runs the child's mergeFrom and then restores the outer limit.
                          input.readMessage(newArray[i]);
                          input.readTag();
                      }
                      // Last one without readTag.
                      newArray[i] = new CareDisplayUnit();
                      input.readMessage(newArray[i]);
                      this.displayUnit = newArray;
                      break;
                  }
              }
          }
      }

      /**
       * Writes field 6 once per non-null unit, each as its own length-delimited record in array
       * order. Nested lengths come from each unit's cached size, so a unit changed after the last
       * size pass would be written with a stale length.
       */
      @Override
      public void writeTo(
              CodedOutputByteBufferNano output)
              throws IOException {
          if (this.splashId != 0L) {
              output.writeUInt64(1, this.splashId);
          }
          if (this.beginTime != 0) {
              output.writeUInt32(2, this.beginTime);
          }
          if (this.endTime != 0) {
              output.writeUInt32(3, this.endTime);
          }
          if (this.beginTimeSecond != 0) {
              output.writeUInt32(4, this.beginTimeSecond);
          }
          if (this.endTimeSecond != 0) {
              output.writeUInt32(5, this.endTimeSecond);
          }
          if (this.displayUnit != null && this.displayUnit.length > 0) {
              for (int i = 0; i < this.displayUnit.length; i++) {
                  CareDisplayUnit element = this.displayUnit[i];
                  if (element != null) {
                      output.writeMessage(6, element);
                  }
              }
          }
          super.writeTo(output);
      }

      /**
       * Child of CareSplashScreen at its field 6: a height, a width and a repeated list of
       * CareDisplayItem. All three are omitted at their defaults.
       */
      public static final class CareDisplayUnit extends
              ExtendableMessageNano<CareDisplayUnit> {

          private static volatile CareDisplayUnit[] _emptyArray;

          public CareDisplayUnit() {
              clear();
          }

          public static CareDisplayUnit[] emptyArray() {
              // Lazily initializes the empty array
              if (_emptyArray == null) {
                  synchronized (InternalNano.LAZY_INIT_LOCK) {
                      if (_emptyArray == null) {
                          _emptyArray = new CareDisplayUnit[0];
                      }
                  }
              }
              return _emptyArray;
          }

          public static CareDisplayUnit parseFrom(
                  CodedInputByteBufferNano input)
                  throws IOException {
              return new CareDisplayUnit().mergeFrom(input);
          }

          /**
           * Same as the stream form, but reads a complete byte array. The whole array is read as
           * this one message, and a truncated tail throws instead of being ignored.
           */
          public static CareDisplayUnit parseFrom(byte[] data)
                  throws InvalidProtocolBufferNanoException {
              return MessageNano.mergeFrom(new CareDisplayUnit(), data);
          }

          /**
           * height and width are uint32 on the wire; both clear to 0 and are left out of the
           * output at 0.
           */
          public int height;

          public int width;

          public CareDisplayItem[] items;

          /**
           * items becomes the shared empty array rather than null, so code reading items.length
           * right after clear() needs no null check.
           */
          public CareDisplayUnit clear() {
              height = 0;
              width = 0;
              items = CareDisplayItem.emptyArray();
              unknownFieldData = null;
              cachedSize = -1;
              return this;
          }

          /**
           * Tag costs are one byte here because field numbers 1 to 3 are below 16. For example, a
           * width of 200 costs 1 + 2 = 3 bytes, since 200 needs two varint bytes.
           */
          @Override
          public int computeSerializedSize() {
              int size = super.computeSerializedSize();
              if (this.height != 0) {
                  size += CodedOutputByteBufferNano.computeUInt32Size(1, this.height);
              }
              if (this.width != 0) {
                  size += CodedOutputByteBufferNano.computeUInt32Size(2, this.width);
              }
              if (this.items != null && this.items.length > 0) {
                  for (int i = 0; i < this.items.length; i++) {
                      CareDisplayItem element = this.items[i];
                      if (element != null) {
                          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                      }
                  }
              }
              return size;
          }

          /**
           * Tag 26 is field 3 as a length-delimited message (3 × 8 + 2). Items read in one run are
           * appended after any earlier ones.
           */
          @Override
          public CareDisplayUnit mergeFrom(
                  CodedInputByteBufferNano input)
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
                          this.height = input.readUInt32();
                          break;
                      }
                      case 16: {
                          this.width = input.readUInt32();
                          break;
                      }
                      case 26: {
                          // With three tag-26 items back to back the count is 3: two are read with
                          // a following readTag, and the third is read without one.
                          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                          int i = this.items == null ? 0 : this.items.length;
                          CareDisplayItem[] newArray = new CareDisplayItem[i + arrayLength];
                          if (i != 0) {
                              System.arraycopy(this.items, 0, newArray, 0, i);
                          }
                          for (; i < newArray.length - 1; i++) {
                              newArray[i] = new CareDisplayItem();
                              input.readMessage(newArray[i]);
                              input.readTag();
                          }
                          // Last one without readTag.
                          newArray[i] = new CareDisplayItem();
                          input.readMessage(newArray[i]);
                          this.items = newArray;
                          break;
                      }
                  }
              }
          }

          /**
           * Keeps the order height, width, items to follow the field numbers; readers accept
           * fields in any order, but the size pass walks the same list.
           */
          @Override
          public void writeTo(
                  CodedOutputByteBufferNano output)
                  throws IOException {
              if (this.height != 0) {
                  output.writeUInt32(1, this.height);
              }
              if (this.width != 0) {
                  output.writeUInt32(2, this.width);
              }
              if (this.items != null && this.items.length > 0) {
                  for (int i = 0; i < this.items.length; i++) {
                      CareDisplayItem element = this.items[i];
                      if (element != null) {
                          output.writeMessage(3, element);
                      }
                  }
              }
              super.writeTo(output);
          }

          /**
           * Leaf of the care splash tree: five uint32 numbers for type and layout, and an opaque
           * content byte array. Each is omitted at zero or when empty.
           */
          public static final class CareDisplayItem extends
                  ExtendableMessageNano<CareDisplayItem> {

              private static volatile CareDisplayItem[] _emptyArray;

              public CareDisplayItem() {
                  clear();
              }

              public static CareDisplayItem[] emptyArray() {
                  // Lazily initializes the empty array
                  if (_emptyArray == null) {
                      synchronized (InternalNano.LAZY_INIT_LOCK) {
                          if (_emptyArray == null) {
                              _emptyArray = new CareDisplayItem[0];
                          }
                      }
                  }
                  return _emptyArray;
              }

              public static CareDisplayItem parseFrom(
                      CodedInputByteBufferNano input)
                      throws IOException {
                  return new CareDisplayItem().mergeFrom(input);
              }

              public static CareDisplayItem parseFrom(byte[] data)
                      throws InvalidProtocolBufferNanoException {
                  return MessageNano.mergeFrom(new CareDisplayItem(), data);
              }

              /**
               * type, layoutX, layoutY, horizontalCenter and verticalCenter all travel as uint32
               * varints. A negative Java int therefore costs five data bytes rather than ten.
               */
              public int type;

              public int layoutX;

              public int layoutY;

              public int horizontalCenter;

              public int verticalCenter;

              /**
               * content is compared by value with Arrays.equals, so any zero-length array counts
               * as empty, not just EMPTY_BYTES. It must not be null: Arrays.equals(null,
               * EMPTY_BYTES) is false, and null would then be passed on to the size and write
               * calls.
               */
              public byte[] content;

              public CareDisplayItem clear() {
                  type = 0;
                  layoutX = 0;
                  layoutY = 0;
                  horizontalCenter = 0;
                  verticalCenter = 0;
                  content = WireFormatNano.EMPTY_BYTES;
                  unknownFieldData = null;
                  cachedSize = -1;
                  return this;
              }

              /**
               * A content of 300 bytes costs 1 tag byte, 2 length bytes and 300 data bytes, 303 in
               * all.
               */
              @Override
              public int computeSerializedSize() {
                  int size = super.computeSerializedSize();
                  if (this.type != 0) {
                      size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
                  }
                  if (this.layoutX != 0) {
                      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.layoutX);
                  }
                  if (this.layoutY != 0) {
                      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.layoutY);
                  }
                  if (this.horizontalCenter != 0) {
                      size += CodedOutputByteBufferNano.computeUInt32Size(4, this.horizontalCenter);
                  }
                  if (this.verticalCenter != 0) {
                      size += CodedOutputByteBufferNano.computeUInt32Size(5, this.verticalCenter);
                  }
                  if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                      size += CodedOutputByteBufferNano.computeBytesSize(6, this.content);
                  }
                  return size;
              }

              /**
               * Tags 8 to 40 are fields 1 to 5 as varints, and 50 is field 6 as length-delimited
               * bytes. A later content replaces an earlier one rather than appending to it.
               */
              @Override
              public CareDisplayItem mergeFrom(
                      CodedInputByteBufferNano input)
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
                              this.type = input.readUInt32();
                              break;
                          }
                          case 16: {
                              this.layoutX = input.readUInt32();
                              break;
                          }
                          case 24: {
                              this.layoutY = input.readUInt32();
                              break;
                          }
                          case 32: {
                              this.horizontalCenter = input.readUInt32();
                              break;
                          }
                          case 40: {
                              this.verticalCenter = input.readUInt32();
                              break;
                          }
                          case 50: {
                              // readBytes returns a new array of exactly the field's length, or
                              // the shared empty array for a zero length.
                              this.content = input.readBytes();
                              break;
                          }
                      }
                  }
              }

              /**
               * Mirrors computeSerializedSize field for field; any change to one of the two skip
               * conditions must be made in the other as well.
               */
              @Override
              public void writeTo(
                      CodedOutputByteBufferNano output)
                      throws IOException {
                  if (this.type != 0) {
                      output.writeUInt32(1, this.type);
                  }
                  if (this.layoutX != 0) {
                      output.writeUInt32(2, this.layoutX);
                  }
                  if (this.layoutY != 0) {
                      output.writeUInt32(3, this.layoutY);
                  }
                  if (this.horizontalCenter != 0) {
                      output.writeUInt32(4, this.horizontalCenter);
                  }
                  if (this.verticalCenter != 0) {
                      output.writeUInt32(5, this.verticalCenter);
                  }
                  if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                      output.writeBytes(6, this.content);
                  }
                  super.writeTo(output);
              }
          }
      }
  }
	/**
	 * Wraps a repeated list of Common.AttrInfo messages under field 1. CorpConfig carries two
	 * separate instances of it, at fields 138 and 140.
	 */
	public final static class CorpAttrInfoList extends ExtendableMessageNano<CorpAttrInfoList> {

		private static volatile CorpAttrInfoList[] _emptyArray;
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

		/**
		 * Entries may be null: the size and write passes skip null entries, and mergeFrom only
		 * ever fills slots with new objects.
		 */
		public Common.AttrInfo[] corpExternAttr;

		public CorpAttrInfoList() {
			clear();
		}

		/**
		 * Uses Common.AttrInfo.emptyArray(), so the default is a shared empty list rather than
		 * null.
		 */
		public CorpAttrInfoList clear() {
			this.corpExternAttr = Common.AttrInfo.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Each non-null entry adds tag byte 10, a length varint and the entry's own size. For
		 * example, an entry of 130 bytes costs 1 + 2 + 130 = 133.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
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

		/**
		 * Calls this.storeUnknownField where its siblings write super.storeUnknownField. Both
		 * resolve to the same inherited method, because this class does not override it.
		 */
		@Override
		public CorpAttrInfoList mergeFrom(final CodedInputByteBufferNano input) throws java.io.IOException {
			// These locals are declared outside the loop. arrayLength and oldLength are recomputed
			// at every tag-10 run, and index is reassigned from oldLength before use, so nothing
			// carries over between runs.
			int arrayLength;
			int oldLength;
			int index = 0;
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						return this;
					}
					default: {
						if (!this.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// Counts the run of tag-10 entries ahead and rewinds, so a single
						// allocation holds both the old and the new entries.
						arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						oldLength = (null == this.corpExternAttr) ? 0 : this.corpExternAttr.length;
						Common.AttrInfo[] newArray = new Common.AttrInfo[oldLength + arrayLength];
						if (0 != oldLength) {
							System.arraycopy(this.corpExternAttr, 0, newArray, 0, oldLength);
						}
						// Filling starts after the entries kept from earlier runs.
						index = oldLength;
						for (; index < newArray.length - 1; index++) {
							newArray[index] = new Common.AttrInfo();
							input.readMessage(newArray[index]);
							// consumes the tag of the next repeated element
							input.readTag();
						}
						// After the loop, index equals newArray.length - 1, the last slot. That
						// entry is read without consuming another tag, leaving the next tag for
						// the main loop.
						newArray[index] = new Common.AttrInfo();
						input.readMessage(newArray[index]);
						this.corpExternAttr = newArray;
						break;
					}
				}
			}
		}

		/**
		 * Writes each non-null entry as field 1, so a list whose entries are all null writes only
		 * the unknown data.
		 */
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
			super.writeTo(output);
		}

		/**
		 * Whole-array parse into a fresh, cleared list; entries are appended in input order.
		 */
		public static CorpAttrInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CorpAttrInfoList(), data);
		}

		public static CorpAttrInfoList parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			return new CorpAttrInfoList().mergeFrom(input);
		}
	}

	/**
	 * Corp-wide settings and feature flags; several fields default to nonzero values in clear().
	 *
	 * Corporation configuration message in protobuf nano form. A scalar field is left off the wire
	 * while it holds its default, so the size counts only fields that differ from it. For most
	 * fields the default is zero, false, an empty string or an empty byte array; the fields noted
	 * below have other defaults.
	 *
	 * A nano protobuf message with plain public fields and no has-flags. Whether a field is
	 * present on the wire therefore depends only on comparing it with its default in writeTo.
	 * Through ExtendableMessageNano, any extension or unknown field data it holds is written after
	 * the known fields.
	 */
	public final static class CorpConfig extends ExtendableMessageNano<CorpConfig> {

		/**
		 * Shared empty array for code that needs a CorpConfig[] with no entries. No field in
		 * CorpConfig itself is a list of CorpConfig.
		 */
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

		/**
		 * name and logo are strings and must not be null while sizing or writing, because the
		 * checks call name.equals("") and logo.equals("") on them. clear() sets "", and parsing
		 * assigns only what readString returns.
		 */
		public String name;
		public String logo;
		/**
		 * Defaults to 1, not 0: field 4 is counted only when id is not 1.
		 *
		 * mergeFrom only ever assigns 1, 2 or 3. 0 means the field was never accepted.
		 *
		 * Defaults to 1, not 0, so writeTo sends 0 and omits 1.
		 */
		public int id;
		/**
		 * Field 5, read as a plain uint32 with no range check, unlike id and language on either
		 * side, which mergeFrom filters.
		 */
		public int reserved;
		/**
		 * Defaults to 1: field 6 is counted only when language is not 1.
		 *
		 * mergeFrom only ever assigns 1 or 2. 0 means the field was never accepted.
		 */
		public int language;
		public String description;
		/**
		 * One of the fields that clear() sets to true. Because writeTo sends it only when false, a
		 * receiver that cleared its copy first reads true whenever the field is absent.
		 */
		public boolean isAccepted;
		/**
		 * defaultApp (field 9) and thirdApp (field 10) are repeated messages. Entries are appended
		 * on merge, and null entries are skipped on write.
		 */
		public DefaultApplication[] defaultApp;
		public ThirdApplication[] thirdApp;
		public int version;
		public String superAdminName;
		public boolean hideMobile;
		/**
		 * uint64 field 14, held in a signed long and omitted at 0.
		 */
		public long superadminVid;
		/**
		 * Filled from both the unpacked tag 120 and the packed tag 122. Values are uint64 held in
		 * a long.
		 *
		 * These are uint64 ids held in signed longs. Any id above Long.MAX_VALUE appears negative
		 * in Java, but its bits go out intact.
		 */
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
		/**
		 * uint32 field 25, written when nonzero. Any 32-bit pattern round-trips, including ones
		 * with the top bit set, because uint32 keeps the raw bits.
		 */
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
		/**
		 * Repeated LeaderItem messages at field 40, appended on merge like the other message
		 * lists.
		 */
		public LeaderItem[] leaderlist;
		/**
		 * Sub-message at field 41, where null means absent. The first tag-330 record creates it,
		 * and later ones merge into the same instance.
		 */
		public MsgControlList msgcontrollist;
		public boolean isWorkbencgTab;
		public long bbsId;
		public boolean closeIncreSyncDepartment;
		/**
		 * Bytes fields such as bbsName must stay non-null. Arrays.equals(null, EMPTY_BYTES) is
		 * false, so null would be passed on to the size and write calls.
		 */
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
		/**
		 * Repeated uint32 with a two-byte tag per element.
		 *
		 * Filled from both the unpacked tag 504 and the packed tag 506, appended in input order.
		 */
		public int[] nonEditableId;
		/**
		 * Repeated string field 64, one tag per element. Null elements are skipped and do not add
		 * to the count of two-byte tags.
		 */
		public String[] nonEditableField;
		public boolean isWorkbenchSquared;
		public boolean invitehongbaoClose;
		public boolean attendanceAntiFake;
		public boolean pushstateJs;
		public boolean roomReadReceipt;
		public boolean openP2PImage;
		public int pstnFeatures;
		public boolean openP2PGrp;
		/**
		 * customHomeUrl and customHomeJumpUrl (fields 73 and 74) are raw bytes rather than
		 * strings, so no UTF-8 decoding happens on read.
		 */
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
		/**
		 * customHomeUrlEndtime is field 93 and customHomeUrlBegintime is field 95. Both are uint32
		 * and omitted at 0.
		 */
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
		/**
		 * Repeated int32. A negative element costs 10 bytes rather than 5, because int32 varints
		 * are sign-extended to 64 bits.
		 *
		 * After parsing, holds only values 1 to 6. Others read from either encoding go to the
		 * unknown fields.
		 */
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
		/**
		 * Defaults to 1000: field 135 is counted for every other value, including 0.
		 *
		 * Defaults to 1000, and checkinLocationMiniThreshold defaults to 200. writeTo skips each
		 * one only at that exact value.
		 */
		public int checkinLocationMaxThreshold;
		public boolean bShowReserveserviceLogo;
		/**
		 * Repeated bytes at field 137. Each non-null element is a separate length-delimited record
		 * with a two-byte tag.
		 */
		public byte[][] nonEditableExternalField;
		public boolean allPurposeAdd;
		public int sortRule;
		public boolean isFinancailCorp;
		public int entranceCloseFlag;
		public boolean bOpenCustomerService;
		public boolean bCorpCustomerService;
		public int createType;
		/**
		 * Repeated bytes field. Null entries are skipped, and they add neither a tag nor data to
		 * the size.
		 *
		 * Each non-null entry becomes its own bytes field in writeTo, and null entries are
		 * dropped.
		 */
		public byte[][] bizmailDomains;
		/**
		 * Defaults to 50000: field 153 is counted for every other value, including 0.
		 *
		 * Defaults to 50000; writeTo skips it only at that value.
		 */
		public int customerMaxCount;
		public boolean bVip;
		public boolean bHasSetServiceEntry;
		public boolean bOpenGroupRobot;
		public boolean isXhbClose;
		/**
		 * uint64 field 159, held in a long and omitted at 0; negative longs are written as
		 * ten-byte varints.
		 */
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
		/**
		 * Defaults to 5000: field 180 is counted for every other value, including 0.
		 *
		 * Defaults to 5000; writeTo skips it only at that value.
		 */
		public int getArchLimit;
		public boolean bOpenWxAddRoomMember;
		public int tabSelectUiFlag;
		/**
		 * Fields 186 and 187, each a list of byte arrays encoded like bizmailDomains.
		 */
		public byte[][] nonEditableSelfAttrFieldId;
		public byte[][] nonEditableExternalAttrFieldId;
		public boolean bOpenChatArchive;
		public int enableLanguages;
		public boolean bOpenCorpSuite;
		public byte[] hbChangeWording;
		public int itilHbSwitch;
		public int voipMeetingMaxMembers;
		public int industryCaseType;
		/**
		 * uint64 field 195 held in a long; any nonzero value, negative ones included, is written.
		 */
		public long reserved0;
		public int timelineUseStatus;
		public int roomCustomerMaxCount;
		public int roomCustomerMaxTips;
		public int customerMaxTips;
		public boolean bAllowedSearch;
		public int timelineUsingStatus;
		/**
		 * Defaults to -1, not 0. Field 165 is counted whenever the value is not -1, so 0 is sent
		 * as an explicit setting. As an int32, any other negative value costs 10 bytes of varint.
		 *
		 * Defaults to -1, not 0; writeTo omits it only at -1. bWxUseModuleDefault follows the same
		 * rule.
		 */
		public int bWxUseCgiDefault;
		/**
		 * The declaration order from here on does not follow field numbers. Nested messages in
		 * this stretch are null until set or parsed, and lists are shared empty arrays after
		 * clear(); writeTo and mergeFrom list the fields by number.
		 */
		public AdminCorpConfigPart adminConfig;
		public CorpLicenseInfo corpLicenseInfo;
		public UrlTransRule urlTransRule;
		public int hongbaoIsenable;
		public boolean externJobEnable;
		public CorpIndustryInfo industryInfo;
		public WXCheckInContrlInfo checkinContrlInfo;
		public int workstatusSyncEntranceFlag;
		public boolean bwelcomehbEnd;
		/**
		 * Repeated config_option messages at field 116, each a pair of key and value strings.
		 */
		public config_option[] options;
		public VoipAbTestConfig voipAbtestConfig;
		public PlatformIconConfig platformIcon;
		public CorpSelfAttrInfoList selfAttrList;
		public CorpSelfAttrInfoList externalSelfAttrList;
		public Common.HalfSelfAttr[] halfSelfAttr;
		/**
		 * Repeated uint32 written unpacked, so every element carries its own tag rather than
		 * sharing one length-prefixed block.
		 *
		 * Filled from both the unpacked tag 24 and the packed tag 26, appended in input order.
		 */
		public int[] bussinessIds;
		public CareSplashScreen careSplash;
		public CorpAttrInfoList corpExternAttrList;
		public CorpAttrInfoList corpExternAttrListUnvisible;
		public JobSummaryMngInfo[] jobsummaryCliMngInfo;
		public ServiceBubble[] serviceBuble;
		public int shortTimePushCorpMsgInterval;
		public SplashScreen splash;
		/**
		 * TrdPhonenumInfo comes from another package, imported at the top of the file. Only its
		 * constructor, its emptyArray and its message encoding are used here.
		 */
		public TrdPhonenumInfo[] trdPhonenumInfo;
		public WebTrafficReportConfig webTrafficReportConfig;
		public WelfareClientMngInfo[] welfareInfos;

		/**
		 * Construction always clears. That matters here because many fields default to nonzero
		 * values: id and language are 1, thirteen booleans are true, the thresholds are 200 and
		 * 1000, the limits are 50000 and 5000, and two int fields are -1.
		 */
		public CorpConfig() {
			clear();
		}

		/**
		 * Gives every field a default that matches the skip test in computeSerializedSize and
		 * writeTo. Changing a default here without changing those tests would make a cleared
		 * object produce nonempty output.
		 */
		public CorpConfig clear() {
			this.name = "";
			this.logo = "";
			// Array fields get the shared WireFormatNano empty arrays, so they are non-null yet
			// cost nothing on the wire.
			this.bussinessIds = WireFormatNano.EMPTY_INT_ARRAY;
			this.id = 1;
			this.reserved = 0;
			this.language = 1;
			this.description = "";
			// One of thirteen booleans cleared to true; the size and write passes test each of
			// these with !field rather than field.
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
			// Nested messages clear to null, not to an empty instance. Null means the field is
			// absent, and it is neither sized nor written.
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
			// Unknown data from earlier parses is dropped, so a cleared object that is serialized
			// again emits no leftover fields.
			this.unknownFieldData = null;
			// -1 means no size has been computed; the next getSerializedSize call recomputes the
			// size and caches it.
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Whole-array parse. A malformed or cut-short array throws
		 * InvalidProtocolBufferNanoException rather than returning a partial object.
		 */
		public static CorpConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CorpConfig(), data);
		}

		/**
		 * Stream parse into a fresh instance whose nonzero defaults are already set, so absent
		 * fields read as those defaults.
		 */
		public static CorpConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new CorpConfig().mergeFrom(input);
		}

        /**
         * Walks the fields in number order and adds tag, length and data bytes for each one
         * writeTo will emit. The result must equal writeTo's byte count exactly, since an
         * enclosing message writes it as a length prefix. Nested messages are measured through
         * computeMessageSize, which also refreshes their cached sizes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // name.equals("") throws on null, so string fields must be non-null here. For example,
            // a five-character ASCII name costs 1 + 1 + 5 = 7 bytes.
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (!logo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, logo);
            }
            // bussinessIds goes out unpacked as field 3, so each element pays one tag byte on top
            // of its varint. For example, ids 1 and 150 cost (1 + 1) + (1 + 2) = 5 bytes.
            if (bussinessIds != null && bussinessIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < bussinessIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(bussinessIds[i]);
                }
                size += dataSize;
                // 1 is the width of tag 24 as a varint. It is counted once per element, not once
                // for the whole list.
                size += 1 * bussinessIds.length;
            }
            // Compared with 1, the cleared value, not with 0; an id of 2 costs 2 bytes.
            if (id != 1) {
                // computeInt32Size is used because the field is int32, so a negative value would
                // cost 10 data bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(4, id);
            }
            if (reserved != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, reserved);
            }
            if (language != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, language);
            }
            if (!description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, description);
            }
            // Fields that default to true are only written when false.
            if (!isAccepted) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, isAccepted);
            }
            // Repeated message field 9. Each non-null DefaultApplication costs its own tag byte,
            // length varint and body, so ten applications pay for ten tags.
            if (defaultApp != null && defaultApp.length > 0) {
                for (int i = 0; i < defaultApp.length; i++) {
                    DefaultApplication element = defaultApp[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (thirdApp != null && thirdApp.length > 0) {
                for (int i = 0; i < thirdApp.length; i++) {
                    ThirdApplication element = thirdApp[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, version);
            }
            if (!superAdminName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, superAdminName);
            }
            // A true flag at field 13 costs 2 bytes, tag 104 and value 1.
            if (hideMobile) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, hideMobile);
            }
            // superadminVid is compared with int 0 here and with 0L in writeTo; for a long, both
            // tests mean the same thing.
            if (superadminVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14, superadminVid);
            }
            // cusservRoomids is written unpacked as field 15; tag 120 still fits in one byte, so
            // one byte per element is added. A uint64 varint takes 1 to 10 bytes, and a negative
            // long takes all 10.
            if (cusservRoomids != null && cusservRoomids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < cusservRoomids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(cusservRoomids[i]);
                }
                size += dataSize;
                size += 1 * cusservRoomids.length;
            }
            // Field 16 is the first whose tag needs two bytes (16 × 8 = 128), so computeBoolSize
            // returns 3 here instead of 2.
            if (offlinemsgOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, offlinemsgOpen);
            }
            if (anonymousmsgOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(17, anonymousmsgOpen);
            }
            if (cusservroomOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(18, cusservroomOpen);
            }
            if (hasBizmail) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, hasBizmail);
            }
            if (hasBbs) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, hasBbs);
            }
            if (hasHongbao) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, hasHongbao);
            }
            if (hasHongbaoAnnounce) {
                size += CodedOutputByteBufferNano.computeBoolSize(22, hasHongbaoAnnounce);
            }
            if (!chatTitleInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, chatTitleInfo);
            }
            if (!isOpenGapUp) {
                size += CodedOutputByteBufferNano.computeBoolSize(24, isOpenGapUp);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(25, status);
            }
            if (p2PCorpOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(26, p2PCorpOpen);
            }
            if (gapUpTaskTimeout != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(27, gapUpTaskTimeout);
            }
            if (gapUpReadTimeout != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(28, gapUpReadTimeout);
            }
            // isOpenConverge is field 29 and sits here in number order, though clear() and the
            // field list place it elsewhere.
            if (isOpenConverge) {
                size += CodedOutputByteBufferNano.computeBoolSize(29, isOpenConverge);
            }
            // bindType is sized as int32. mergeFrom admits only 0 to 2 into it, but code can still
            // set any value, and a negative one costs 10 data bytes.
            if (bindType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(30, bindType);
            }
            if (hasBind) {
                size += CodedOutputByteBufferNano.computeBoolSize(31, hasBind);
            }
            if (voipmaxsize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(32, voipmaxsize);
            }
            if (sessionDbSafeMode) {
                size += CodedOutputByteBufferNano.computeBoolSize(33, sessionDbSafeMode);
            }
            if (!isOpenExternalContact) {
                size += CodedOutputByteBufferNano.computeBoolSize(34, isOpenExternalContact);
            }
            // Field numbers skip from 34 to 36, so nothing is counted or written for 35.
            if (isClosePstn) {
                size += CodedOutputByteBufferNano.computeBoolSize(36, isClosePstn);
            }
            if (!isOpenWxRoomInvite) {
                size += CodedOutputByteBufferNano.computeBoolSize(37, isOpenWxRoomInvite);
            }
            if (!corpFullName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(38, corpFullName);
            }
            if (isOpenRoomWatermaking) {
                size += CodedOutputByteBufferNano.computeBoolSize(39, isOpenRoomWatermaking);
            }
            if (leaderlist != null && leaderlist.length > 0) {
                for (int i = 0; i < leaderlist.length; i++) {
                    LeaderItem element = leaderlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(40, element);
                    }
                }
            }
            // A present but empty MsgControlList still costs 3 bytes: two tag bytes for field 41
            // and a zero length byte.
            if (msgcontrollist != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(41, msgcontrollist);
            }
            if (isWorkbencgTab) {
                size += CodedOutputByteBufferNano.computeBoolSize(42, isWorkbencgTab);
            }
            if (bbsId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(43, bbsId);
            }
            if (kqCloseAuto) {
                size += CodedOutputByteBufferNano.computeBoolSize(44, kqCloseAuto);
            }
            if (closeIncreSyncDepartment) {
                size += CodedOutputByteBufferNano.computeBoolSize(45, closeIncreSyncDepartment);
            }
            if (!Arrays.equals(bbsName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(46, bbsName);
            }
            if (isCloseChat) {
                size += CodedOutputByteBufferNano.computeBoolSize(47, isCloseChat);
            }
            if (kqClientLocalpush) {
                size += CodedOutputByteBufferNano.computeBoolSize(48, kqClientLocalpush);
            }
            if (kqUsenewConvergencelocation) {
                size += CodedOutputByteBufferNano.computeBoolSize(49, kqUsenewConvergencelocation);
            }
            if (isContactWatermaking) {
                size += CodedOutputByteBufferNano.computeBoolSize(50, isContactWatermaking);
            }
            if (defaultSdkApp != null && defaultSdkApp.length > 0) {
                for (int i = 0; i < defaultSdkApp.length; i++) {
                    DefaultApplication element = defaultSdkApp[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(51, element);
                    }
                }
            }
            // Field numbers jump from 51 to 54; no field 52 or 53 is declared in this class.
            if (!openBbsAnonymous) {
                size += CodedOutputByteBufferNano.computeBoolSize(54, openBbsAnonymous);
            }
            if (bIsCreator) {
                size += CodedOutputByteBufferNano.computeBoolSize(55, bIsCreator);
            }
            if (vSuperadminVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(56, vSuperadminVid);
            }
            if (joinNeedVerify) {
                size += CodedOutputByteBufferNano.computeBoolSize(57, joinNeedVerify);
            }
            if (bAuthedLicence) {
                size += CodedOutputByteBufferNano.computeBoolSize(58, bAuthedLicence);
            }
            if (continousReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(59, continousReceipt);
            }
            if (bNeedShowMoreBar) {
                size += CodedOutputByteBufferNano.computeBoolSize(60, bNeedShowMoreBar);
            }
            if (bCreateFromApp) {
                size += CodedOutputByteBufferNano.computeBoolSize(61, bCreateFromApp);
            }
            if (forceReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(62, forceReceipt);
            }
            // nonEditableId is field 63, whose tag 504 needs two varint bytes, hence 2 per
            // element. For example, ids 5 and 300 cost (2 + 1) + (2 + 2) = 7 bytes.
            if (nonEditableId != null && nonEditableId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < nonEditableId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(nonEditableId[i]);
                }
                size += dataSize;
                size += 2 * nonEditableId.length;
            }
            // Only non-null strings are counted. The tag cost of 2 (field 64, tag 514) is
            // multiplied by that count rather than by the array length, matching writeTo, which
            // skips null strings.
            if (nonEditableField != null && nonEditableField.length > 0) {
                int dataSize = 0;
                int elementCount = 0;
                for (int i = 0; i < nonEditableField.length; i++) {
                    String element = nonEditableField[i];
                    if (element != null) {
                        elementCount++;
                        // computeStringSizeNoTag counts UTF-8 bytes plus the length varint, so a
                        // three-character Chinese string costs 9 + 1 = 10 bytes before its tag.
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * elementCount;
            }
            if (isWorkbenchSquared) {
                size += CodedOutputByteBufferNano.computeBoolSize(65, isWorkbenchSquared);
            }
            if (invitehongbaoClose) {
                size += CodedOutputByteBufferNano.computeBoolSize(66, invitehongbaoClose);
            }
            if (attendanceAntiFake) {
                size += CodedOutputByteBufferNano.computeBoolSize(67, attendanceAntiFake);
            }
            if (pushstateJs) {
                size += CodedOutputByteBufferNano.computeBoolSize(68, pushstateJs);
            }
            if (roomReadReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(69, roomReadReceipt);
            }
            if (!openP2PImage) {
                size += CodedOutputByteBufferNano.computeBoolSize(70, openP2PImage);
            }
            if (pstnFeatures != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(71, pstnFeatures);
            }
            if (!openP2PGrp) {
                size += CodedOutputByteBufferNano.computeBoolSize(72, openP2PGrp);
            }
            if (!Arrays.equals(customHomeUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(73, customHomeUrl);
            }
            if (!Arrays.equals(customHomeJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(74, customHomeJumpUrl);
            }
            if (bOpenSession) {
                size += CodedOutputByteBufferNano.computeBoolSize(75, bOpenSession);
            }
            if (bUseCardsHolder) {
                size += CodedOutputByteBufferNano.computeBoolSize(76, bUseCardsHolder);
            }
            if (openFtnP2PAcc) {
                size += CodedOutputByteBufferNano.computeBoolSize(77, openFtnP2PAcc);
            }
            if (openFtnP2PAccMobile) {
                size += CodedOutputByteBufferNano.computeBoolSize(78, openFtnP2PAccMobile);
            }
            // No field 79 appears; bUseProxy is field 80, tag 640.
            if (bUseProxy) {
                size += CodedOutputByteBufferNano.computeBoolSize(80, bUseProxy);
            }
            if (!openBbsAnonymousReply) {
                size += CodedOutputByteBufferNano.computeBoolSize(81, openBbsAnonymousReply);
            }
            // Field 82 is a message. Field 83 does not appear, and the next field is
            // bUseProxyMobile at 84.
            if (corpLicenseInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82, corpLicenseInfo);
            }
            if (bUseProxyMobile) {
                size += CodedOutputByteBufferNano.computeBoolSize(84, bUseProxyMobile);
            }
            if (bShenpiUseMp) {
                size += CodedOutputByteBufferNano.computeBoolSize(85, bShenpiUseMp);
            }
            if (hongbaoIsenable != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(86, hongbaoIsenable);
            }
            if (bOpenMultLanguage) {
                size += CodedOutputByteBufferNano.computeBoolSize(87, bOpenMultLanguage);
            }
            if (showRootDepartmentId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(88, showRootDepartmentId);
            }
            if (checkinClientCalculationLocation) {
                size += CodedOutputByteBufferNano.computeBoolSize(89, checkinClientCalculationLocation);
            }
            if (clouddiskThumbOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(90, clouddiskThumbOpen);
            }
            if (adminConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(91, adminConfig);
            }
            if (externJobEnable) {
                size += CodedOutputByteBufferNano.computeBoolSize(92, externJobEnable);
            }
            if (customHomeUrlEndtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(93, customHomeUrlEndtime);
            }
            if (urlTransRule != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(94, urlTransRule);
            }
            if (customHomeUrlBegintime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(95, customHomeUrlBegintime);
            }
            // Field 96 does not appear. externAutoBinaryCheckin at 97 is another flag that
            // defaults to true and is counted only when false.
            if (!externAutoBinaryCheckin) {
                size += CodedOutputByteBufferNano.computeBoolSize(97, externAutoBinaryCheckin);
            }
            if (ftnFileEncrypt) {
                size += CodedOutputByteBufferNano.computeBoolSize(98, ftnFileEncrypt);
            }
            if (limitShowVip) {
                size += CodedOutputByteBufferNano.computeBoolSize(99, limitShowVip);
            }
            if (!Arrays.equals(corpAddress, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(100, corpAddress);
            }
            if (bOpenVote) {
                size += CodedOutputByteBufferNano.computeBoolSize(101, bOpenVote);
            }
            if (bShowAppstoreToEveryone) {
                size += CodedOutputByteBufferNano.computeBoolSize(102, bShowAppstoreToEveryone);
            }
            if (showTcntpartnerDepartmentId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(103, showTcntpartnerDepartmentId);
            }
            // Fields 104 and 105 do not appear; industryInfo is field 106.
            if (industryInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(106, industryInfo);
            }
            if (checkinContrlInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(107, checkinContrlInfo);
            }
            if (workstatusSyncEntranceFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(108, workstatusSyncEntranceFlag);
            }
            // Fields 109 to 111 do not appear; splash is field 112.
            if (splash != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(112, splash);
            }
            if (bwelcomehbEnd) {
                size += CodedOutputByteBufferNano.computeBoolSize(113, bwelcomehbEnd);
            }
            if (supportOnlineStatus) {
                size += CodedOutputByteBufferNano.computeBoolSize(114, supportOnlineStatus);
            }
            // Field 115 does not appear; the options at 116 are sized entry by entry.
            if (options != null && options.length > 0) {
                for (int i = 0; i < options.length; i++) {
                    config_option element = options[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(116, element);
                    }
                }
            }
            if (supportItilhongbaoInvitewx) {
                size += CodedOutputByteBufferNano.computeBoolSize(117, supportItilhongbaoInvitewx);
            }
            if (supportWorkTimeStatus) {
                size += CodedOutputByteBufferNano.computeBoolSize(118, supportWorkTimeStatus);
            }
            // Signed int32 field 119: a negative interval would cost 10 data bytes, whereas the
            // uint32 fields cost at most 5.
            if (shortTimePushCorpMsgInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(119, shortTimePushCorpMsgInterval);
            }
            // Field 120 (tag 960) is counted in unpacked form, 2 tag bytes per element, even
            // though mergeFrom also accepts the packed tag 962.
            if (externalDisplayFields != null && externalDisplayFields.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < externalDisplayFields.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(externalDisplayFields[i]);
                }
                size += dataSize;
                size += 2 * externalDisplayFields.length;
            }
            if (workbenchShowMode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(121, workbenchShowMode);
            }
            if (weixinContactApplyStat != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(122, weixinContactApplyStat);
            }
            // Field 123 does not appear; welfareInfos is field 124.
            if (welfareInfos != null && welfareInfos.length > 0) {
                for (int i = 0; i < welfareInfos.length; i++) {
                    WelfareClientMngInfo element = welfareInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(124, element);
                    }
                }
            }
            if (clientCalculateQk) {
                size += CodedOutputByteBufferNano.computeBoolSize(125, clientCalculateQk);
            }
            if (!openJobSummary) {
                size += CodedOutputByteBufferNano.computeBoolSize(126, openJobSummary);
            }
            if (bShowOpenHardwareDevice) {
                size += CodedOutputByteBufferNano.computeBoolSize(127, bShowOpenHardwareDevice);
            }
            if (checkinLocationMiniThreshold != 200) {
                size += CodedOutputByteBufferNano.computeInt32Size(128, checkinLocationMiniThreshold);
            }
            if (bShowLanFind) {
                size += CodedOutputByteBufferNano.computeBoolSize(129, bShowLanFind);
            }
            if (!bOpenWxConn) {
                size += CodedOutputByteBufferNano.computeBoolSize(130, bOpenWxConn);
            }
            if (isCorpVerify) {
                size += CodedOutputByteBufferNano.computeBoolSize(131, isCorpVerify);
            }
            if (bShowDeviceStore) {
                size += CodedOutputByteBufferNano.computeBoolSize(132, bShowDeviceStore);
            }
            if (isCorpFiltermode) {
                size += CodedOutputByteBufferNano.computeBoolSize(133, isCorpFiltermode);
            }
            if (jobsummaryCliMngInfo != null && jobsummaryCliMngInfo.length > 0) {
                for (int i = 0; i < jobsummaryCliMngInfo.length; i++) {
                    JobSummaryMngInfo element = jobsummaryCliMngInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(134, element);
                    }
                }
            }
            if (checkinLocationMaxThreshold != 1000) {
                size += CodedOutputByteBufferNano.computeInt32Size(135, checkinLocationMaxThreshold);
            }
            if (bShowReserveserviceLogo) {
                size += CodedOutputByteBufferNano.computeBoolSize(136, bShowReserveserviceLogo);
            }
            // Same counting scheme as nonEditableField: a null byte array adds neither a tag nor
            // data.
            if (nonEditableExternalField != null && nonEditableExternalField.length > 0) {
                int dataSize = 0;
                int elementCount = 0;
                for (int i = 0; i < nonEditableExternalField.length; i++) {
                    byte[] element = nonEditableExternalField[i];
                    if (element != null) {
                        elementCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * elementCount;
            }
            if (corpExternAttrList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(138, corpExternAttrList);
            }
            if (allPurposeAdd) {
                size += CodedOutputByteBufferNano.computeBoolSize(139, allPurposeAdd);
            }
            if (corpExternAttrListUnvisible != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(140, corpExternAttrListUnvisible);
            }
            if (sortRule != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(141, sortRule);
            }
            if (isFinancailCorp) {
                size += CodedOutputByteBufferNano.computeBoolSize(142, isFinancailCorp);
            }
            if (entranceCloseFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(143, entranceCloseFlag);
            }
            if (!bOpenCustomerService) {
                size += CodedOutputByteBufferNano.computeBoolSize(144, bOpenCustomerService);
            }
            if (!bCorpCustomerService) {
                size += CodedOutputByteBufferNano.computeBoolSize(145, bCorpCustomerService);
            }
            // Fields 146 to 149 do not appear; createType is field 150, tag 1200.
            if (createType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(150, createType);
            }
            if (bizmailDomains != null && bizmailDomains.length > 0) {
                int dataSize = 0;
                int elementCount = 0;
                for (int i = 0; i < bizmailDomains.length; i++) {
                    byte[] element = bizmailDomains[i];
                    if (element != null) {
                        elementCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * elementCount;
            }
            if (customerMaxCount != 50000) {
                size += CodedOutputByteBufferNano.computeUInt32Size(153, customerMaxCount);
            }
            if (bVip) {
                size += CodedOutputByteBufferNano.computeBoolSize(154, bVip);
            }
            if (bHasSetServiceEntry) {
                size += CodedOutputByteBufferNano.computeBoolSize(155, bHasSetServiceEntry);
            }
            if (serviceBuble != null && serviceBuble.length > 0) {
                for (int i = 0; i < serviceBuble.length; i++) {
                    ServiceBubble element = serviceBuble[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(156, element);
                    }
                }
            }
            if (bOpenGroupRobot) {
                size += CodedOutputByteBufferNano.computeBoolSize(157, bOpenGroupRobot);
            }
            if (isXhbClose) {
                size += CodedOutputByteBufferNano.computeBoolSize(158, isXhbClose);
            }
            if (deviceOpenFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(159, deviceOpenFlag);
            }
            if (!Arrays.equals(wxUseWxCgiWhiteList, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(160, wxUseWxCgiWhiteList);
            }
            if (!Arrays.equals(wxUseWxCgiBlackList, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(161, wxUseWxCgiBlackList);
            }
            // Fields 162 and 163 do not appear. The two int32 fields that default to -1 sit at 164
            // and 165.
            if (bWxUseModuleDefault != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(164, bWxUseModuleDefault);
            }
            if (bWxUseCgiDefault != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(165, bWxUseCgiDefault);
            }
            if (careSplash != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(166, careSplash);
            }
            if (voipAbtestConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(167, voipAbtestConfig);
            }
            if (bHideCorpCustomer) {
                size += CodedOutputByteBufferNano.computeBoolSize(168, bHideCorpCustomer);
            }
            if (bCloseCorpRoom) {
                size += CodedOutputByteBufferNano.computeBoolSize(169, bCloseCorpRoom);
            }
            if (schoolid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(170, schoolid);
            }
            if (bEducationIndustry) {
                size += CodedOutputByteBufferNano.computeBoolSize(171, bEducationIndustry);
            }
            if (xcxCgiFromWework != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(172, xcxCgiFromWework);
            }
            if (xcxPreloading != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(173, xcxPreloading);
            }
            if (trdPhonenumInfo != null && trdPhonenumInfo.length > 0) {
                for (int i = 0; i < trdPhonenumInfo.length; i++) {
                    TrdPhonenumInfo element = trdPhonenumInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(174, element);
                    }
                }
            }
            if (replaceMyCustomerService != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(175, replaceMyCustomerService);
            }
            if (replaceRedDot) {
                size += CodedOutputByteBufferNano.computeBoolSize(176, replaceRedDot);
            }
            if (bMedicalIndustry) {
                size += CodedOutputByteBufferNano.computeBoolSize(177, bMedicalIndustry);
            }
            if (halfAttr != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(178, halfAttr);
            }
            if (halfSelfAttr != null && halfSelfAttr.length > 0) {
                for (int i = 0; i < halfSelfAttr.length; i++) {
                    Common.HalfSelfAttr element = halfSelfAttr[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(179, element);
                    }
                }
            }
            if (getArchLimit != 5000) {
                size += CodedOutputByteBufferNano.computeUInt32Size(180, getArchLimit);
            }
            if (webTrafficReportConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(181, webTrafficReportConfig);
            }
            if (bOpenWxAddRoomMember) {
                size += CodedOutputByteBufferNano.computeBoolSize(182, bOpenWxAddRoomMember);
            }
            if (tabSelectUiFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(183, tabSelectUiFlag);
            }
            if (selfAttrList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(184, selfAttrList);
            }
            if (externalSelfAttrList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(185, externalSelfAttrList);
            }
            if (nonEditableSelfAttrFieldId != null && nonEditableSelfAttrFieldId.length > 0) {
                int dataSize = 0;
                int elementCount = 0;
                for (int i = 0; i < nonEditableSelfAttrFieldId.length; i++) {
                    byte[] element = nonEditableSelfAttrFieldId[i];
                    if (element != null) {
                        elementCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * elementCount;
            }
            if (nonEditableExternalAttrFieldId != null && nonEditableExternalAttrFieldId.length > 0) {
                int dataSize = 0;
                int elementCount = 0;
                for (int i = 0; i < nonEditableExternalAttrFieldId.length; i++) {
                    byte[] element = nonEditableExternalAttrFieldId[i];
                    if (element != null) {
                        elementCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * elementCount;
            }
            if (bOpenChatArchive) {
                size += CodedOutputByteBufferNano.computeBoolSize(188, bOpenChatArchive);
            }
            if (enableLanguages != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(189, enableLanguages);
            }
            if (bOpenCorpSuite) {
                size += CodedOutputByteBufferNano.computeBoolSize(190, bOpenCorpSuite);
            }
            if (!Arrays.equals(hbChangeWording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(191, hbChangeWording);
            }
            if (itilHbSwitch != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(192, itilHbSwitch);
            }
            if (voipMeetingMaxMembers != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(193, voipMeetingMaxMembers);
            }
            if (industryCaseType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(194, industryCaseType);
            }
            // reserved0 is a uint64 held in a long, so any nonzero value is counted, including a
            // negative one.
            if (reserved0 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(195, reserved0);
            }
            if (platformIcon != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(196, platformIcon);
            }
            // Fields 197 to 200 and 202 are int32, so a negative value costs 10 data bytes, unlike
            // the uint32 fields before them.
            if (timelineUseStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(197, timelineUseStatus);
            }
            if (roomCustomerMaxCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(198, roomCustomerMaxCount);
            }
            if (roomCustomerMaxTips != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(199, roomCustomerMaxTips);
            }
            if (customerMaxTips != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(200, customerMaxTips);
            }
            if (bAllowedSearch) {
                size += CodedOutputByteBufferNano.computeBoolSize(201, bAllowedSearch);
            }
            if (timelineUsingStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(202, timelineUsingStatus);
            }
            // The total excludes this message's own tag and length; an enclosing caller adds
            // those.
            return size;
        }

        /**
         * Each case label is field number × 8 + wire type, with 0 for varints and 2 for
         * length-delimited data; for example, the string at field 1 is tag 10 and the int32 at
         * field 202 is tag 1616. Scalars overwrite, messages merge into the existing instance,
         * repeated fields append, and a few int32 fields accept only listed values.
         */
        @Override
        public CorpConfig mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Reaching tag 0 ends the parse. Fields not present keep their earlier values,
                    // which after construction are the clear() defaults, including the nonzero
                    // ones.
                    case 0:
                        return this;
                    // Unknown tags, including fields 35, 52 and 53 and any numbers this class does
                    // not list, are skipped but kept, so writeTo passes them through unchanged.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // readString decodes UTF-8, and a later tag-10 record replaces the earlier
                        // name.
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.logo = input.readString();
                        break;
                    }
                    // Field 3 unpacked: counts the back-to-back tag-24 entries, appends them and
                    // consumes the tag between entries. For example, two entries 7 and 9 read
                    // after an existing [1] give [1, 7, 9].
                    case 24: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 24);
                        int i = this.bussinessIds == null ? 0
                                : this.bussinessIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bussinessIds, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                            i++;
                        }
                        // The final entry is read without readTag, so the main loop reads the
                        // following tag itself.
                        newArray[i] = input.readUInt32();
                        this.bussinessIds = newArray;
                        break;
                    }
                    case 26: {
                        // packed encoding: count the values first, then read them
                        int length = input.readRawVarint32();
                        // pushLimit confines reads to the packed block, and the old limit it
                        // returns is restored by popLimit at the end of the case.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        // Rewinds to the first value so the fill pass reads the same bytes into
                        // the array. For example, a block 01 96 01 holds two values, 1 and 150.
                        input.rewindToPosition(startPos);
                        int i = this.bussinessIds == null ? 0
                                : this.bussinessIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bussinessIds, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt32();
                            i++;
                        }
                        this.bussinessIds = newArray;
                        // The outer limit must be restored before the main loop reads further
                        // tags; otherwise reading would stop at the end of the block.
                        input.popLimit(limit);
                        break;
                    }
                    // Field 4 (tag 32): the position is saved before reading, so that a value
                    // outside the list can be read again as unknown data.
                    case 32: {
                        int value = input.getPosition();
                        int readInt32 = input.readInt32();
                        switch (readInt32) {
                            case 1:
                            case 2:
                            case 3:
                                this.id = readInt32;
                                break;
                            default:
                                // Rewinding lets storeUnknownField read the same varint again and
                                // keep its raw bytes with tag 32. For a wire value of 9, id keeps
                                // its prior value, and writeTo emits the 9 again after the known
                                // fields.
                                input.rewindToPosition(value);
                                // The boolean result is not used; for a varint tag the skip always
                                // succeeds.
                                super.storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    case 40: {
                        this.reserved = input.readUInt32();
                        break;
                    }
                    // Field 6 gets the same filter as id, but only 1 and 2 are allowed.
                    case 48: {
                        int value = input.getPosition();
                        int readInt32 = input.readInt32();
                        switch (readInt32) {
                            case 1:
                            case 2:
                                this.language = readInt32;
                                break;
                            default:
                                input.rewindToPosition(value);
                                super.storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    case 58: {
                        this.description = input.readString();
                        break;
                    }
                    // readBool maps any nonzero varint to true, so reading a 0 here is the only
                    // way isAccepted leaves its true default.
                    case 64: {
                        this.isAccepted = input.readBool();
                        break;
                    }
                    // Field 9 messages: each new DefaultApplication is filled by readMessage,
                    // which limits reading to that entry's length prefix.
                    case 74: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 74);
                        int i = this.defaultApp == null ? 0
                                : this.defaultApp.length;
                        DefaultApplication[] newArray = new DefaultApplication[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.defaultApp, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new DefaultApplication();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new DefaultApplication();
                        input.readMessage(newArray[i]);
                        this.defaultApp = newArray;
                        break;
                    }
                    case 82: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 82);
                        int i = this.thirdApp == null ? 0
                                : this.thirdApp.length;
                        ThirdApplication[] newArray = new ThirdApplication[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.thirdApp, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new ThirdApplication();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ThirdApplication();
                        input.readMessage(newArray[i]);
                        this.thirdApp = newArray;
                        break;
                    }
                    case 88: {
                        this.version = input.readUInt32();
                        break;
                    }
                    case 98: {
                        this.superAdminName = input.readString();
                        break;
                    }
                    case 104: {
                        this.hideMobile = input.readBool();
                        break;
                    }
                    // readUInt64 returns the raw 64 bits, so an id above Long.MAX_VALUE appears
                    // negative in the long.
                    case 112: {
                        this.superadminVid = input.readUInt64();
                        break;
                    }
                    case 120: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 120);
                        int i = this.cusservRoomids == null ? 0
                                : this.cusservRoomids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cusservRoomids, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.cusservRoomids = newArray;
                        break;
                    }
                    // Packed field 15 goes through the same count, rewind and fill passes as field
                    // 3, but reads each value as a uint64.
                    case 122: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.cusservRoomids == null ? 0
                                : this.cusservRoomids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cusservRoomids, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.cusservRoomids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 128 is field 16. From here on each tag takes two bytes on the wire, and
                    // readTag handles both widths.
                    case 128: {
                        this.offlinemsgOpen = input.readBool();
                        break;
                    }
                    case 136: {
                        this.anonymousmsgOpen = input.readBool();
                        break;
                    }
                    case 144: {
                        this.cusservroomOpen = input.readBool();
                        break;
                    }
                    case 152: {
                        this.hasBizmail = input.readBool();
                        break;
                    }
                    case 160: {
                        this.hasBbs = input.readBool();
                        break;
                    }
                    case 168: {
                        this.hasHongbao = input.readBool();
                        break;
                    }
                    case 176: {
                        this.hasHongbaoAnnounce = input.readBool();
                        break;
                    }
                    case 186: {
                        this.chatTitleInfo = input.readString();
                        break;
                    }
                    case 192: {
                        this.isOpenGapUp = input.readBool();
                        break;
                    }
                    // status is read as a raw uint32 with no filter, so every bit the sender set
                    // is kept.
                    case 200: {
                        this.status = input.readUInt32();
                        break;
                    }
                    case 208: {
                        this.p2PCorpOpen = input.readBool();
                        break;
                    }
                    case 216: {
                        this.gapUpTaskTimeout = input.readUInt32();
                        break;
                    }
                    case 224: {
                        this.gapUpReadTimeout = input.readUInt32();
                        break;
                    }
                    case 232: {
                        this.isOpenConverge = input.readBool();
                        break;
                    }
                    // Field 30 (tag 240) accepts 0 to 2. Unlike id and language, it allows 0,
                    // which is also bindType's cleared value.
                    case 240: {
                        int value = input.getPosition();
                        int readInt32 = input.readInt32();
                        switch (readInt32) {
                            case 0:
                            case 1:
                            case 2:
                                this.bindType = readInt32;
                                break;
                            default:
                                input.rewindToPosition(value);
                                super.storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    case 248: {
                        this.hasBind = input.readBool();
                        break;
                    }
                    case 256: {
                        this.voipmaxsize = input.readUInt32();
                        break;
                    }
                    case 264: {
                        this.sessionDbSafeMode = input.readBool();
                        break;
                    }
                    case 272: {
                        this.isOpenExternalContact = input.readBool();
                        break;
                    }
                    // Tag 288 is field 36. The tag 280 that a field 35 would use has no case and
                    // lands in the default branch.
                    case 288: {
                        this.isClosePstn = input.readBool();
                        break;
                    }
                    case 296: {
                        this.isOpenWxRoomInvite = input.readBool();
                        break;
                    }
                    // Tag 306 is field 38, length-delimited (38 × 8 + 2), decoded as UTF-8.
                    case 306: {
                        this.corpFullName = input.readString();
                        break;
                    }
                    case 312: {
                        this.isOpenRoomWatermaking = input.readBool();
                        break;
                    }
                    case 322: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 322);
                        int i = this.leaderlist == null ? 0
                                : this.leaderlist.length;
                        LeaderItem[] newArray = new LeaderItem[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.leaderlist, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new LeaderItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new LeaderItem();
                        input.readMessage(newArray[i]);
                        this.leaderlist = newArray;
                        break;
                    }
                    // Field 41 merges into an existing msgcontrollist. Two tag-330 records
                    // therefore combine, with the vid and departid lists of the second appended to
                    // those of the first.
                    case 330: {
                        if (this.msgcontrollist == null) {
                            this.msgcontrollist = new MsgControlList();
                        }
                        input.readMessage(this.msgcontrollist);
                        break;
                    }
                    case 336: {
                        this.isWorkbencgTab = input.readBool();
                        break;
                    }
                    case 344: {
                        this.bbsId = input.readUInt64();
                        break;
                    }
                    case 352: {
                        this.kqCloseAuto = input.readBool();
                        break;
                    }
                    case 360: {
                        this.closeIncreSyncDepartment = input.readBool();
                        break;
                    }
                    // Tag 370 is field 46, kept as raw bytes; an empty value becomes the shared
                    // empty array, which writeTo then omits.
                    case 370: {
                        this.bbsName = input.readBytes();
                        break;
                    }
                    case 376: {
                        this.isCloseChat = input.readBool();
                        break;
                    }
                    case 384: {
                        this.kqClientLocalpush = input.readBool();
                        break;
                    }
                    case 392: {
                        this.kqUsenewConvergencelocation = input.readBool();
                        break;
                    }
                    case 400: {
                        this.isContactWatermaking = input.readBool();
                        break;
                    }
                    // Field 51 fills defaultSdkApp, a second DefaultApplication list kept separate
                    // from defaultApp at field 9.
                    case 410: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 410);
                        int i = this.defaultSdkApp == null ? 0
                                : this.defaultSdkApp.length;
                        DefaultApplication[] newArray = new DefaultApplication[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.defaultSdkApp, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new DefaultApplication();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new DefaultApplication();
                        input.readMessage(newArray[i]);
                        this.defaultSdkApp = newArray;
                        break;
                    }
                    // Tag 432 is field 54, the first number after the gap at 52 and 53.
                    case 432: {
                        this.openBbsAnonymous = input.readBool();
                        break;
                    }
                    case 440: {
                        this.bIsCreator = input.readBool();
                        break;
                    }
                    case 448: {
                        this.vSuperadminVid = input.readUInt64();
                        break;
                    }
                    case 456: {
                        this.joinNeedVerify = input.readBool();
                        break;
                    }
                    case 464: {
                        this.bAuthedLicence = input.readBool();
                        break;
                    }
                    case 472: {
                        this.continousReceipt = input.readBool();
                        break;
                    }
                    case 480: {
                        this.bNeedShowMoreBar = input.readBool();
                        break;
                    }
                    case 488: {
                        this.bCreateFromApp = input.readBool();
                        break;
                    }
                    case 496: {
                        this.forceReceipt = input.readBool();
                        break;
                    }
                    // Field 63 unpacked. Its tag 504 takes two bytes, which readTag consumes
                    // between entries just as it does one-byte tags.
                    case 504: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 504);
                        int i = this.nonEditableId == null ? 0
                                : this.nonEditableId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.nonEditableId, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt32();
                        this.nonEditableId = newArray;
                        break;
                    }
                    // Packed field 63. Its values join the same nonEditableId array, so packed and
                    // unpacked runs mixed in one input are appended in input order.
                    case 506: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.nonEditableId == null ? 0
                                : this.nonEditableId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.nonEditableId, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt32();
                            i++;
                        }
                        this.nonEditableId = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Field 64 strings, appended after any earlier entries. readString never
                    // yields null, so parsed arrays have no null slots.
                    case 514: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 514);
                        int i = this.nonEditableField == null ? 0
                                : this.nonEditableField.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.nonEditableField, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.nonEditableField = newArray;
                        break;
                    }
                    case 520: {
                        this.isWorkbenchSquared = input.readBool();
                        break;
                    }
                    case 528: {
                        this.invitehongbaoClose = input.readBool();
                        break;
                    }
                    case 536: {
                        this.attendanceAntiFake = input.readBool();
                        break;
                    }
                    case 544: {
                        this.pushstateJs = input.readBool();
                        break;
                    }
                    case 552: {
                        this.roomReadReceipt = input.readBool();
                        break;
                    }
                    case 560: {
                        this.openP2PImage = input.readBool();
                        break;
                    }
                    case 568: {
                        this.pstnFeatures = input.readUInt32();
                        break;
                    }
                    case 576: {
                        this.openP2PGrp = input.readBool();
                        break;
                    }
                    // Tag 586 is field 73 (73 × 8 + 2); the bytes are stored as read, without text
                    // decoding.
                    case 586: {
                        this.customHomeUrl = input.readBytes();
                        break;
                    }
                    case 594: {
                        this.customHomeJumpUrl = input.readBytes();
                        break;
                    }
                    case 600: {
                        this.bOpenSession = input.readBool();
                        break;
                    }
                    case 608: {
                        this.bUseCardsHolder = input.readBool();
                        break;
                    }
                    case 616: {
                        this.openFtnP2PAcc = input.readBool();
                        break;
                    }
                    case 624: {
                        this.openFtnP2PAccMobile = input.readBool();
                        break;
                    }
                    // Tag 640 is field 80; tag 632, for a field 79, has no case and is kept as
                    // unknown data.
                    case 640: {
                        this.bUseProxy = input.readBool();
                        break;
                    }
                    case 648: {
                        this.openBbsAnonymousReply = input.readBool();
                        break;
                    }
                    // Field 82 creates corpLicenseInfo on first sight and merges into it
                    // afterwards.
                    case 658: {
                        if (this.corpLicenseInfo == null) {
                            this.corpLicenseInfo = new CorpLicenseInfo();
                        }
                        input.readMessage(this.corpLicenseInfo);
                        break;
                    }
                    case 672: {
                        this.bUseProxyMobile = input.readBool();
                        break;
                    }
                    case 680: {
                        this.bShenpiUseMp = input.readBool();
                        break;
                    }
                    // hongbaoIsenable is read as a plain uint32 with no value filter.
                    case 688: {
                        this.hongbaoIsenable = input.readUInt32();
                        break;
                    }
                    case 696: {
                        this.bOpenMultLanguage = input.readBool();
                        break;
                    }
                    case 704: {
                        this.showRootDepartmentId = input.readUInt64();
                        break;
                    }
                    case 712: {
                        this.checkinClientCalculationLocation = input
                                .readBool();
                        break;
                    }
                    case 720: {
                        this.clouddiskThumbOpen = input.readBool();
                        break;
                    }
                    // Field 91 (tag 730) creates adminConfig on first sight. A second record
                    // merges into it, so a field absent from the later record keeps its earlier
                    // value.
                    case 730: {
                        if (this.adminConfig == null) {
                            this.adminConfig = new AdminCorpConfigPart();
                        }
                        input.readMessage(this.adminConfig);
                        break;
                    }
                    case 736: {
                        this.externJobEnable = input.readBool();
                        break;
                    }
                    case 744: {
                        this.customHomeUrlEndtime = input.readUInt32();
                        break;
                    }
                    // Field 94 merges into urlTransRule, so rule and vid lists from several
                    // records are appended together.
                    case 754: {
                        if (this.urlTransRule == null) {
                            this.urlTransRule = new UrlTransRule();
                        }
                        input.readMessage(this.urlTransRule);
                        break;
                    }
                    case 760: {
                        this.customHomeUrlBegintime = input.readUInt32();
                        break;
                    }
                    // Tag 776 is field 97, read after the gap at 96.
                    case 776: {
                        this.externAutoBinaryCheckin = input.readBool();
                        break;
                    }
                    case 784: {
                        this.ftnFileEncrypt = input.readBool();
                        break;
                    }
                    case 792: {
                        this.limitShowVip = input.readBool();
                        break;
                    }
                    case 802: {
                        this.corpAddress = input.readBytes();
                        break;
                    }
                    case 808: {
                        this.bOpenVote = input.readBool();
                        break;
                    }
                    case 816: {
                        this.bShowAppstoreToEveryone = input.readBool();
                        break;
                    }
                    case 824: {
                        this.showTcntpartnerDepartmentId = input
                                .readUInt64();
                        break;
                    }
                    // Field 106 (tag 850 = 106 × 8 + 2) creates industryInfo on first use and
                    // merges into it afterwards.
                    case 850: {
                        if (this.industryInfo == null) {
                            this.industryInfo = new CorpIndustryInfo();
                        }
                        input.readMessage(this.industryInfo);
                        break;
                    }
                    // Field 107 (tag 858) follows the same create-then-merge pattern for
                    // checkinContrlInfo.
                    case 858: {
                        if (this.checkinContrlInfo == null) {
                            this.checkinContrlInfo = new WXCheckInContrlInfo();
                        }
                        input.readMessage(this.checkinContrlInfo);
                        break;
                    }
                    case 864: {
                        this.workstatusSyncEntranceFlag = input
                                .readUInt32();
                        break;
                    }
                    // Field 112 (tag 898) creates splash on first use. Its display units from
                    // several records accumulate in one list.
                    case 898: {
                        if (this.splash == null) {
                            this.splash = new SplashScreen();
                        }
                        input.readMessage(this.splash);
                        break;
                    }
                    case 904: {
                        this.bwelcomehbEnd = input.readBool();
                        break;
                    }
                    case 912: {
                        this.supportOnlineStatus = input.readBool();
                        break;
                    }
                    // Field 116 (tag 930) runs of config_option entries, appended after any
                    // earlier options.
                    case 930: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 930);
                        int i = this.options == null ? 0
                                : this.options.length;
                        config_option[] newArray = new config_option[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.options, 0, newArray,
                                    0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new config_option();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new config_option();
                        input.readMessage(newArray[i]);
                        this.options = newArray;
                        break;
                    }
                    case 936: {
                        this.supportItilhongbaoInvitewx = input.readBool();
                        break;
                    }
                    case 944: {
                        this.supportWorkTimeStatus = input.readBool();
                        break;
                    }
                    // Read as a signed int32, so a negative interval from the wire is kept as is.
                    case 952: {
                        this.shortTimePushCorpMsgInterval = input
                                .readInt32();
                        break;
                    }
                    case 960: {
                        // values outside 1..6 are kept as unknown fields
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 960);
                        // values is sized for the whole run, but only the first validCount slots
                        // are filled. For a run 2, 9, 5 it ends as [2, 5, 0] with validCount 2,
                        // and the 9 goes to the unknown data.
                        int[] values = new int[arrayLength];
                        int validCount = 0;
                        for (int i = 0; i < arrayLength; i++) {
                            // The main loop has already read the first entry's tag; the tags of
                            // later entries are consumed here.
                            if (i != 0) {
                                input.readTag();
                            }
                            int value = input.getPosition();
                            int readInt32 = input.readInt32();
                            switch (readInt32) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    values[validCount++] = readInt32;
                                    break;
                                default:
                                    input.rewindToPosition(value);
                                    // Stored under tag 960 with the raw bytes read again after the
                                    // rewind, so writeTo emits the value in its original form.
                                    super.storeUnknownField(input, tag);
                                    break;
                            }
                        }
                        if (validCount != 0) {
                            int i = this.externalDisplayFields == null ? 0
                                    : this.externalDisplayFields.length;
                            // When nothing was held before and every entry was valid, values
                            // becomes the field directly, with no copy.
                            if (i == 0 && validCount == values.length) {
                                this.externalDisplayFields = values;
                                break;
                            }
                            int[] newArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(this.externalDisplayFields,
                                        0, newArray, 0, i);
                            }
                            System.arraycopy(values, 0, newArray, i,
                                    validCount);
                            this.externalDisplayFields = newArray;
                        }
                        break;
                    }
                    case 962: {
                        // packed form of field 960: count the known values, then read them
                        int length = input.readRawVarint32();
                        // The block length bounds both passes, and popLimit at the end restores
                        // the surrounding limit.
                        int limit = input.pushLimit(length);
                        int startPos = input.getPosition();
                        int validCount = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            int readInt32 = input.readInt32();
                            switch (readInt32) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    validCount++;
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (validCount != 0) {
                            // The fill pass reads again from the start, storing valid values and
                            // handing invalid ones to storeUnknownField. For example, a block 1,
                            // 8, 3 yields [1, 3] appended to the array and 8 kept as unknown data.
                            input.rewindToPosition(startPos);
                            int i = this.externalDisplayFields == null ? 0
                                    : this.externalDisplayFields.length;
                            int[] newArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(this.externalDisplayFields,
                                        0, newArray, 0, i);
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                int value = input.getPosition();
                                int readInt32 = input.readInt32();
                                switch (readInt32) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                        newArray[i++] = readInt32;
                                        break;
                                    default:
                                        input.rewindToPosition(value);
                                        // 960 is the unpacked tag, so a rejected value is kept as
                                        // a single varint field rather than as part of a packed
                                        // block.
                                        super.storeUnknownField(input, 960);
                                        break;
                                }
                            }
                            this.externalDisplayFields = newArray;
                        }
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 968 is field 121, a plain uint32; the packed tag 962 for field 120 comes
                    // just before it.
                    case 968: {
                        this.workbenchShowMode = input.readUInt32();
                        break;
                    }
                    case 976: {
                        this.weixinContactApplyStat = input.readUInt32();
                        break;
                    }
                    // Field 124 (tag 994): runs of WelfareClientMngInfo entries, appended after
                    // earlier ones.
                    case 994: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 994);
                        int i = this.welfareInfos == null ? 0
                                : this.welfareInfos.length;
                        WelfareClientMngInfo[] newArray = new WelfareClientMngInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.welfareInfos, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new WelfareClientMngInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new WelfareClientMngInfo();
                        input.readMessage(newArray[i]);
                        this.welfareInfos = newArray;
                        break;
                    }
                    case 1000: {
                        this.clientCalculateQk = input.readBool();
                        break;
                    }
                    case 1008: {
                        this.openJobSummary = input.readBool();
                        break;
                    }
                    case 1016: {
                        this.bShowOpenHardwareDevice = input.readBool();
                        break;
                    }
                    // Read as int32 with no range check, so 0 or a negative value replaces the
                    // default of 200.
                    case 1024: {
                        this.checkinLocationMiniThreshold = input
                                .readInt32();
                        break;
                    }
                    case 1032: {
                        this.bShowLanFind = input.readBool();
                        break;
                    }
                    case 1040: {
                        this.bOpenWxConn = input.readBool();
                        break;
                    }
                    case 1048: {
                        this.isCorpVerify = input.readBool();
                        break;
                    }
                    case 1056: {
                        this.bShowDeviceStore = input.readBool();
                        break;
                    }
                    case 1064: {
                        this.isCorpFiltermode = input.readBool();
                        break;
                    }
                    // Field 134 (tag 1074): runs of JobSummaryMngInfo entries, appended after
                    // earlier ones.
                    case 1074: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1074);
                        int i = this.jobsummaryCliMngInfo == null ? 0
                                : this.jobsummaryCliMngInfo.length;
                        JobSummaryMngInfo[] newArray = new JobSummaryMngInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.jobsummaryCliMngInfo,
                                    0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new JobSummaryMngInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new JobSummaryMngInfo();
                        input.readMessage(newArray[i]);
                        this.jobsummaryCliMngInfo = newArray;
                        break;
                    }
                    // Field 135 is read with no check, so a wire value of 0 replaces the default
                    // of 1000.
                    case 1080: {
                        this.checkinLocationMaxThreshold = input
                                .readInt32();
                        break;
                    }
                    case 1088: {
                        this.bShowReserveserviceLogo = input.readBool();
                        break;
                    }
                    // Field 137 byte arrays, appended after earlier entries; readBytes never
                    // returns null, so parsed entries are all non-null.
                    case 1098: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1098);
                        int i = this.nonEditableExternalField == null ? 0
                                : this.nonEditableExternalField.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.nonEditableExternalField,
                                    0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.nonEditableExternalField = newArray;
                        break;
                    }
                    // Fields 138 and 140 both use CorpAttrInfoList but are separate instances,
                    // each created on first use.
                    case 1106: {
                        if (this.corpExternAttrList == null) {
                            this.corpExternAttrList = new CorpAttrInfoList();
                        }
                        input.readMessage(this.corpExternAttrList);
                        break;
                    }
                    case 1112: {
                        this.allPurposeAdd = input.readBool();
                        break;
                    }
                    case 1122: {
                        if (this.corpExternAttrListUnvisible == null) {
                            this.corpExternAttrListUnvisible = new CorpAttrInfoList();
                        }
                        input.readMessage(this.corpExternAttrListUnvisible);
                        break;
                    }
                    case 1128: {
                        this.sortRule = input.readUInt32();
                        break;
                    }
                    case 1136: {
                        this.isFinancailCorp = input.readBool();
                        break;
                    }
                    case 1144: {
                        this.entranceCloseFlag = input.readUInt32();
                        break;
                    }
                    case 1152: {
                        this.bOpenCustomerService = input.readBool();
                        break;
                    }
                    case 1160: {
                        this.bCorpCustomerService = input.readBool();
                        break;
                    }
                    case 1200: {
                        this.createType = input.readUInt32();
                        break;
                    }
                    // Field 151: each byte array entry is stored as read, with no decoding.
                    case 1210: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1210);
                        int i = this.bizmailDomains == null ? 0
                                : this.bizmailDomains.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.bizmailDomains, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.bizmailDomains = newArray;
                        break;
                    }
                    // A 0 read here replaces the 50000 default, and writeTo then sends that 0
                    // explicitly.
                    case 1224: {
                        this.customerMaxCount = input.readUInt32();
                        break;
                    }
                    case 1232: {
                        this.bVip = input.readBool();
                        break;
                    }
                    case 1240: {
                        this.bHasSetServiceEntry = input.readBool();
                        break;
                    }
                    // Field 156 (tag 1250): runs of ServiceBubble entries, appended after earlier
                    // ones.
                    case 1250: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1250);
                        int i = this.serviceBuble == null ? 0
                                : this.serviceBuble.length;
                        ServiceBubble[] newArray = new ServiceBubble[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.serviceBuble, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new ServiceBubble();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ServiceBubble();
                        input.readMessage(newArray[i]);
                        this.serviceBuble = newArray;
                        break;
                    }
                    case 1256: {
                        this.bOpenGroupRobot = input.readBool();
                        break;
                    }
                    case 1264: {
                        this.isXhbClose = input.readBool();
                        break;
                    }
                    // uint64 field 159, read as raw bits into a long.
                    case 1272: {
                        this.deviceOpenFlag = input.readUInt64();
                        break;
                    }
                    // Fields 160 and 161 are raw byte arrays; a later record replaces the earlier
                    // bytes rather than appending.
                    case 1282: {
                        this.wxUseWxCgiWhiteList = input.readBytes();
                        break;
                    }
                    case 1290: {
                        this.wxUseWxCgiBlackList = input.readBytes();
                        break;
                    }
                    // Read with no filter, so any int32, including 0 or another negative number,
                    // replaces the -1 default.
                    case 1312: {
                        this.bWxUseModuleDefault = input.readInt32();
                        break;
                    }
                    case 1320: {
                        this.bWxUseCgiDefault = input.readInt32();
                        break;
                    }
                    // Field 166 (tag 1330) creates careSplash on first use, so its display units
                    // from several records accumulate.
                    case 1330: {
                        if (this.careSplash == null) {
                            this.careSplash = new CareSplashScreen();
                        }
                        input.readMessage(this.careSplash);
                        break;
                    }
                    // Field 167 (tag 1338) creates voipAbtestConfig on first use; its true default
                    // survives unless the record carries field 1.
                    case 1338: {
                        if (this.voipAbtestConfig == null) {
                            this.voipAbtestConfig = new VoipAbTestConfig();
                        }
                        input.readMessage(this.voipAbtestConfig);
                        break;
                    }
                    case 1344: {
                        this.bHideCorpCustomer = input.readBool();
                        break;
                    }
                    case 1352: {
                        this.bCloseCorpRoom = input.readBool();
                        break;
                    }
                    case 1360: {
                        this.schoolid = input.readUInt64();
                        break;
                    }
                    case 1368: {
                        this.bEducationIndustry = input.readBool();
                        break;
                    }
                    // Fields 172 and 173 are signed int32, read without any filter.
                    case 1376: {
                        this.xcxCgiFromWework = input.readInt32();
                        break;
                    }
                    case 1384: {
                        this.xcxPreloading = input.readInt32();
                        break;
                    }
                    // Field 174 (tag 1394): runs of TrdPhonenumInfo entries, appended after
                    // earlier ones.
                    case 1394: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1394);
                        int i = this.trdPhonenumInfo == null ? 0
                                : this.trdPhonenumInfo.length;
                        TrdPhonenumInfo[] newArray = new TrdPhonenumInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.trdPhonenumInfo, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new TrdPhonenumInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new TrdPhonenumInfo();
                        input.readMessage(newArray[i]);
                        this.trdPhonenumInfo = newArray;
                        break;
                    }
                    case 1400: {
                        this.replaceMyCustomerService = input
                                .readUInt32();
                        break;
                    }
                    case 1408: {
                        this.replaceRedDot = input.readBool();
                        break;
                    }
                    case 1416: {
                        this.bMedicalIndustry = input.readBool();
                        break;
                    }
                    case 1424: {
                        this.halfAttr = input.readUInt64();
                        break;
                    }
                    // Field 179 (tag 1434): runs of Common.HalfSelfAttr entries, appended after
                    // earlier ones.
                    case 1434: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1434);
                        int i = this.halfSelfAttr == null ? 0
                                : this.halfSelfAttr.length;
                        Common.HalfSelfAttr[] newArray = new Common.HalfSelfAttr[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.halfSelfAttr, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new Common.HalfSelfAttr();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new Common.HalfSelfAttr();
                        input.readMessage(newArray[i]);
                        this.halfSelfAttr = newArray;
                        break;
                    }
                    // A 0 read here replaces the 5000 default and is sent back explicitly by
                    // writeTo.
                    case 1440: {
                        this.getArchLimit = input.readUInt32();
                        break;
                    }
                    // Field 181 (tag 1450) creates webTrafficReportConfig on first use; its id
                    // lists from several records are appended together.
                    case 1450: {
                        if (this.webTrafficReportConfig == null) {
                            this.webTrafficReportConfig = new WebTrafficReportConfig();
                        }
                        input.readMessage(this.webTrafficReportConfig);
                        break;
                    }
                    case 1456: {
                        this.bOpenWxAddRoomMember = input.readBool();
                        break;
                    }
                    case 1464: {
                        this.tabSelectUiFlag = input.readUInt32();
                        break;
                    }
                    // Fields 184 and 185 both use CorpSelfAttrInfoList; each is created on first
                    // use and merged into afterwards.
                    case 1474: {
                        if (this.selfAttrList == null) {
                            this.selfAttrList = new CorpSelfAttrInfoList();
                        }
                        input.readMessage(this.selfAttrList);
                        break;
                    }
                    case 1482: {
                        if (this.externalSelfAttrList == null) {
                            this.externalSelfAttrList = new CorpSelfAttrInfoList();
                        }
                        input.readMessage(this.externalSelfAttrList);
                        break;
                    }
                    // Field 186 (tag 1490) byte arrays, appended in input order after earlier
                    // entries.
                    case 1490: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1490);
                        int i = this.nonEditableSelfAttrFieldId == null ? 0
                                : this.nonEditableSelfAttrFieldId.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(
                                    this.nonEditableSelfAttrFieldId, 0,
                                    newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.nonEditableSelfAttrFieldId = newArray;
                        break;
                    }
                    // Field 187 (tag 1498), read the same way as field 186 but into its own array.
                    case 1498: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1498);
                        int i = this.nonEditableExternalAttrFieldId == null ? 0
                                : this.nonEditableExternalAttrFieldId.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(
                                    this.nonEditableExternalAttrFieldId,
                                    0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.nonEditableExternalAttrFieldId = newArray;
                        break;
                    }
                    case 1504: {
                        this.bOpenChatArchive = input.readBool();
                        break;
                    }
                    case 1512: {
                        this.enableLanguages = input.readUInt32();
                        break;
                    }
                    case 1520: {
                        this.bOpenCorpSuite = input.readBool();
                        break;
                    }
                    // Tag 1530 is field 191, raw bytes replaced on each occurrence.
                    case 1530: {
                        this.hbChangeWording = input.readBytes();
                        break;
                    }
                    case 1536: {
                        this.itilHbSwitch = input.readUInt32();
                        break;
                    }
                    case 1544: {
                        this.voipMeetingMaxMembers = input.readUInt32();
                        break;
                    }
                    case 1552: {
                        this.industryCaseType = input.readUInt32();
                        break;
                    }
                    // uint64 field 195, read as raw bits into a long.
                    case 1560: {
                        this.reserved0 = input.readUInt64();
                        break;
                    }
                    // Field 196 (tag 1570) creates platformIcon on first use; icons from several
                    // records are appended.
                    case 1570: {
                        if (this.platformIcon == null) {
                            this.platformIcon = new PlatformIconConfig();
                        }
                        input.readMessage(this.platformIcon);
                        break;
                    }
                    // Fields 197 to 200 and 202 are read as signed int32 with no filter.
                    case 1576: {
                        this.timelineUseStatus = input.readInt32();
                        break;
                    }
                    case 1584: {
                        this.roomCustomerMaxCount = input.readInt32();
                        break;
                    }
                    case 1592: {
                        this.roomCustomerMaxTips = input.readInt32();
                        break;
                    }
                    case 1600: {
                        this.customerMaxTips = input.readInt32();
                        break;
                    }
                    case 1608: {
                        this.bAllowedSearch = input.readBool();
                        break;
                    }
                    // 202 is the highest field number read here; any tag above it reaches the
                    // default branch.
                    case 1616: {
                        this.timelineUsingStatus = input.readInt32();
                        break;
                    }
                }
            }
        }

        // Writes each field whose value differs from its default, by tag number.
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The field order matches computeSerializedSize exactly. The two must skip the same
            // values, since an enclosing message has already written this message's length from
            // the size pass.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.logo.equals("")) {
                output.writeString(2, this.logo);
            }
            // Each element gets its own tag 24 rather than one packed block. mergeFrom reads both
            // forms, through its tag-24 and tag-26 cases.
            if (this.bussinessIds != null && this.bussinessIds.length > 0) {
                for (int i = 0; i < this.bussinessIds.length; i++) {
                    output.writeUInt32(3, this.bussinessIds[i]);
                }
            }
            if (this.id != 1) {
                output.writeInt32(4, this.id);
            }
            if (this.reserved != 0) {
                output.writeUInt32(5, this.reserved);
            }
            if (this.language != 1) {
                output.writeInt32(6, this.language);
            }
            if (!this.description.equals("")) {
                output.writeString(7, this.description);
            }
            // Writes false explicitly, because an absent field 8 would read back as true after
            // clear().
            if (!this.isAccepted) {
                output.writeBool(8, this.isAccepted);
            }
            if (this.defaultApp != null && this.defaultApp.length > 0) {
                for (int i = 0; i < this.defaultApp.length; i++) {
                    DefaultApplication element = this.defaultApp[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.thirdApp != null && this.thirdApp.length > 0) {
                for (int i = 0; i < this.thirdApp.length; i++) {
                    ThirdApplication element = this.thirdApp[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (this.version != 0) {
                output.writeUInt32(11, this.version);
            }
            if (!this.superAdminName.equals("")) {
                output.writeString(12, this.superAdminName);
            }
            if (this.hideMobile) {
                output.writeBool(13, this.hideMobile);
            }
            // Compared with 0L; a negative long is nonzero and goes out as a ten-byte uint64
            // varint.
            if (this.superadminVid != 0L) {
                output.writeUInt64(14, this.superadminVid);
            }
            // One record per element under field 15, never packed, matching the
            // one-tag-byte-per-element count in the size pass.
            if (this.cusservRoomids != null && this.cusservRoomids.length > 0) {
                for (int i = 0; i < this.cusservRoomids.length; i++) {
                    output.writeUInt64(15, this.cusservRoomids[i]);
                }
            }
            if (this.offlinemsgOpen) {
                output.writeBool(16, this.offlinemsgOpen);
            }
            if (this.anonymousmsgOpen) {
                output.writeBool(17, this.anonymousmsgOpen);
            }
            if (this.cusservroomOpen) {
                output.writeBool(18, this.cusservroomOpen);
            }
            if (this.hasBizmail) {
                output.writeBool(19, this.hasBizmail);
            }
            if (this.hasBbs) {
                output.writeBool(20, this.hasBbs);
            }
            if (this.hasHongbao) {
                output.writeBool(21, this.hasHongbao);
            }
            if (this.hasHongbaoAnnounce) {
                output.writeBool(22, this.hasHongbaoAnnounce);
            }
            if (!this.chatTitleInfo.equals("")) {
                output.writeString(23, this.chatTitleInfo);
            }
            // isOpenGapUp (field 24) is written only when false, like isAccepted.
            if (!this.isOpenGapUp) {
                output.writeBool(24, this.isOpenGapUp);
            }
            if (this.status != 0) {
                output.writeUInt32(25, this.status);
            }
            if (this.p2PCorpOpen) {
                output.writeBool(26, this.p2PCorpOpen);
            }
            if (this.gapUpTaskTimeout != 0) {
                output.writeUInt32(27, this.gapUpTaskTimeout);
            }
            if (this.gapUpReadTimeout != 0) {
                output.writeUInt32(28, this.gapUpReadTimeout);
            }
            if (this.isOpenConverge) {
                output.writeBool(29, this.isOpenConverge);
            }
            if (this.bindType != 0) {
                output.writeInt32(30, this.bindType);
            }
            if (this.hasBind) {
                output.writeBool(31, this.hasBind);
            }
            if (this.voipmaxsize != 0) {
                output.writeUInt32(32, this.voipmaxsize);
            }
            if (this.sessionDbSafeMode) {
                output.writeBool(33, this.sessionDbSafeMode);
            }
            if (!this.isOpenExternalContact) {
                output.writeBool(34, this.isOpenExternalContact);
            }
            // Field 36 follows 34 directly; no field 35 is written.
            if (this.isClosePstn) {
                output.writeBool(36, this.isClosePstn);
            }
            if (!this.isOpenWxRoomInvite) {
                output.writeBool(37, this.isOpenWxRoomInvite);
            }
            if (!this.corpFullName.equals("")) {
                output.writeString(38, this.corpFullName);
            }
            if (this.isOpenRoomWatermaking) {
                output.writeBool(39, this.isOpenRoomWatermaking);
            }
            // Null leaders are skipped, so the list read back can be shorter than the array
            // written.
            if (this.leaderlist != null && this.leaderlist.length > 0) {
                for (int i = 0; i < this.leaderlist.length; i++) {
                    LeaderItem element = this.leaderlist[i];
                    if (element != null) {
                        output.writeMessage(40, element);
                    }
                }
            }
            // writeMessage takes the nested length from msgcontrollist's cached size, which the
            // size pass sets. Changing the sub-message after that pass and before this call would
            // write a wrong length.
            if (this.msgcontrollist != null) {
                output.writeMessage(41, this.msgcontrollist);
            }
            if (this.isWorkbencgTab) {
                output.writeBool(42, this.isWorkbencgTab);
            }
            if (this.bbsId != 0L) {
                output.writeUInt64(43, this.bbsId);
            }
            if (this.kqCloseAuto) {
                output.writeBool(44, this.kqCloseAuto);
            }
            if (this.closeIncreSyncDepartment) {
                output.writeBool(45, this.closeIncreSyncDepartment);
            }
            if (!Arrays.equals(this.bbsName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(46, this.bbsName);
            }
            if (this.isCloseChat) {
                output.writeBool(47, this.isCloseChat);
            }
            if (this.kqClientLocalpush) {
                output.writeBool(48, this.kqClientLocalpush);
            }
            if (this.kqUsenewConvergencelocation) {
                output.writeBool(49, this.kqUsenewConvergencelocation);
            }
            if (this.isContactWatermaking) {
                output.writeBool(50, this.isContactWatermaking);
            }
            if (this.defaultSdkApp != null && this.defaultSdkApp.length > 0) {
                for (int i = 0; i < this.defaultSdkApp.length; i++) {
                    DefaultApplication element = this.defaultSdkApp[i];
                    if (element != null) {
                        output.writeMessage(51, element);
                    }
                }
            }
            // Field 54 is another flag that defaults to true and is written only when false.
            if (!this.openBbsAnonymous) {
                output.writeBool(54, this.openBbsAnonymous);
            }
            if (this.bIsCreator) {
                output.writeBool(55, this.bIsCreator);
            }
            if (this.vSuperadminVid != 0L) {
                output.writeUInt64(56, this.vSuperadminVid);
            }
            if (this.joinNeedVerify) {
                output.writeBool(57, this.joinNeedVerify);
            }
            if (this.bAuthedLicence) {
                output.writeBool(58, this.bAuthedLicence);
            }
            if (this.continousReceipt) {
                output.writeBool(59, this.continousReceipt);
            }
            if (this.bNeedShowMoreBar) {
                output.writeBool(60, this.bNeedShowMoreBar);
            }
            if (this.bCreateFromApp) {
                output.writeBool(61, this.bCreateFromApp);
            }
            if (this.forceReceipt) {
                output.writeBool(62, this.forceReceipt);
            }
            // Two-byte tag 504 per element, matching the 2 per element in the size pass.
            if (this.nonEditableId != null && this.nonEditableId.length > 0) {
                for (int i = 0; i < this.nonEditableId.length; i++) {
                    output.writeUInt32(63, this.nonEditableId[i]);
                }
            }
            // Null strings are skipped here, which is why the size pass counts only non-null ones.
            if (this.nonEditableField != null && this.nonEditableField.length > 0) {
                for (int i = 0; i < this.nonEditableField.length; i++) {
                    String element = this.nonEditableField[i];
                    if (element != null) {
                        output.writeString(64, element);
                    }
                }
            }
            if (this.isWorkbenchSquared) {
                output.writeBool(65, this.isWorkbenchSquared);
            }
            if (this.invitehongbaoClose) {
                output.writeBool(66, this.invitehongbaoClose);
            }
            if (this.attendanceAntiFake) {
                output.writeBool(67, this.attendanceAntiFake);
            }
            if (this.pushstateJs) {
                output.writeBool(68, this.pushstateJs);
            }
            if (this.roomReadReceipt) {
                output.writeBool(69, this.roomReadReceipt);
            }
            if (!this.openP2PImage) {
                output.writeBool(70, this.openP2PImage);
            }
            if (this.pstnFeatures != 0) {
                output.writeUInt32(71, this.pstnFeatures);
            }
            if (!this.openP2PGrp) {
                output.writeBool(72, this.openP2PGrp);
            }
            if (!Arrays.equals(this.customHomeUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(73, this.customHomeUrl);
            }
            if (!Arrays.equals(this.customHomeJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(74, this.customHomeJumpUrl);
            }
            if (this.bOpenSession) {
                output.writeBool(75, this.bOpenSession);
            }
            if (this.bUseCardsHolder) {
                output.writeBool(76, this.bUseCardsHolder);
            }
            if (this.openFtnP2PAcc) {
                output.writeBool(77, this.openFtnP2PAcc);
            }
            if (this.openFtnP2PAccMobile) {
                output.writeBool(78, this.openFtnP2PAccMobile);
            }
            if (this.bUseProxy) {
                output.writeBool(80, this.bUseProxy);
            }
            if (!this.openBbsAnonymousReply) {
                output.writeBool(81, this.openBbsAnonymousReply);
            }
            // Nested messages from here on follow the same rule: null is absent, and a present
            // instance is written even when all its own fields are defaults.
            if (this.corpLicenseInfo != null) {
                output.writeMessage(82, this.corpLicenseInfo);
            }
            if (this.bUseProxyMobile) {
                output.writeBool(84, this.bUseProxyMobile);
            }
            if (this.bShenpiUseMp) {
                output.writeBool(85, this.bShenpiUseMp);
            }
            if (this.hongbaoIsenable != 0) {
                output.writeUInt32(86, this.hongbaoIsenable);
            }
            if (this.bOpenMultLanguage) {
                output.writeBool(87, this.bOpenMultLanguage);
            }
            if (this.showRootDepartmentId != 0L) {
                output.writeUInt64(88, this.showRootDepartmentId);
            }
            if (this.checkinClientCalculationLocation) {
                output.writeBool(89, this.checkinClientCalculationLocation);
            }
            if (this.clouddiskThumbOpen) {
                output.writeBool(90, this.clouddiskThumbOpen);
            }
            // An empty adminConfig still writes its tag and a zero length, so the receiver sees
            // adminConfig as present.
            if (this.adminConfig != null) {
                output.writeMessage(91, this.adminConfig);
            }
            if (this.externJobEnable) {
                output.writeBool(92, this.externJobEnable);
            }
            if (this.customHomeUrlEndtime != 0) {
                output.writeUInt32(93, this.customHomeUrlEndtime);
            }
            if (this.urlTransRule != null) {
                output.writeMessage(94, this.urlTransRule);
            }
            if (this.customHomeUrlBegintime != 0) {
                output.writeUInt32(95, this.customHomeUrlBegintime);
            }
            // externAutoBinaryCheckin defaults to true and is written only when false.
            if (!this.externAutoBinaryCheckin) {
                output.writeBool(97, this.externAutoBinaryCheckin);
            }
            if (this.ftnFileEncrypt) {
                output.writeBool(98, this.ftnFileEncrypt);
            }
            if (this.limitShowVip) {
                output.writeBool(99, this.limitShowVip);
            }
            if (!Arrays.equals(this.corpAddress, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(100, this.corpAddress);
            }
            if (this.bOpenVote) {
                output.writeBool(101, this.bOpenVote);
            }
            if (this.bShowAppstoreToEveryone) {
                output.writeBool(102, this.bShowAppstoreToEveryone);
            }
            if (this.showTcntpartnerDepartmentId != 0L) {
                output.writeUInt64(103, this.showTcntpartnerDepartmentId);
            }
            if (this.industryInfo != null) {
                output.writeMessage(106, this.industryInfo);
            }
            if (this.checkinContrlInfo != null) {
                output.writeMessage(107, this.checkinContrlInfo);
            }
            if (this.workstatusSyncEntranceFlag != 0) {
                output.writeUInt32(108, this.workstatusSyncEntranceFlag);
            }
            // splash is written with its cached size; its display units must not change between
            // the size pass and this call.
            if (this.splash != null) {
                output.writeMessage(112, this.splash);
            }
            if (this.bwelcomehbEnd) {
                output.writeBool(113, this.bwelcomehbEnd);
            }
            if (this.supportOnlineStatus) {
                output.writeBool(114, this.supportOnlineStatus);
            }
            if (this.options != null && this.options.length > 0) {
                for (int i = 0; i < this.options.length; i++) {
                    config_option element = this.options[i];
                    if (element != null) {
                        output.writeMessage(116, element);
                    }
                }
            }
            if (this.supportItilhongbaoInvitewx) {
                output.writeBool(117, this.supportItilhongbaoInvitewx);
            }
            if (this.supportWorkTimeStatus) {
                output.writeBool(118, this.supportWorkTimeStatus);
            }
            if (this.shortTimePushCorpMsgInterval != 0) {
                output.writeInt32(119, this.shortTimePushCorpMsgInterval);
            }
            // Written unpacked under field 120 even though mergeFrom also accepts packed input, so
            // a packed block that was read in goes back out as separate tagged values.
            if (this.externalDisplayFields != null && this.externalDisplayFields.length > 0) {
                for (int i = 0; i < this.externalDisplayFields.length; i++) {
                    output.writeInt32(120, this.externalDisplayFields[i]);
                }
            }
            if (this.workbenchShowMode != 0) {
                output.writeUInt32(121, this.workbenchShowMode);
            }
            if (this.weixinContactApplyStat != 0) {
                output.writeUInt32(122, this.weixinContactApplyStat);
            }
            if (this.welfareInfos != null && this.welfareInfos.length > 0) {
                for (int i = 0; i < this.welfareInfos.length; i++) {
                    WelfareClientMngInfo element = this.welfareInfos[i];
                    if (element != null) {
                        output.writeMessage(124, element);
                    }
                }
            }
            if (this.clientCalculateQk) {
                output.writeBool(125, this.clientCalculateQk);
            }
            if (!this.openJobSummary) {
                output.writeBool(126, this.openJobSummary);
            }
            if (this.bShowOpenHardwareDevice) {
                output.writeBool(127, this.bShowOpenHardwareDevice);
            }
            // Written whenever it is not 200, so an explicit 0 is sent.
            if (this.checkinLocationMiniThreshold != 200) {
                output.writeInt32(128, this.checkinLocationMiniThreshold);
            }
            if (this.bShowLanFind) {
                output.writeBool(129, this.bShowLanFind);
            }
            if (!this.bOpenWxConn) {
                output.writeBool(130, this.bOpenWxConn);
            }
            if (this.isCorpVerify) {
                output.writeBool(131, this.isCorpVerify);
            }
            if (this.bShowDeviceStore) {
                output.writeBool(132, this.bShowDeviceStore);
            }
            if (this.isCorpFiltermode) {
                output.writeBool(133, this.isCorpFiltermode);
            }
            if (this.jobsummaryCliMngInfo != null && this.jobsummaryCliMngInfo.length > 0) {
                for (int i = 0; i < this.jobsummaryCliMngInfo.length; i++) {
                    JobSummaryMngInfo element = this.jobsummaryCliMngInfo[i];
                    if (element != null) {
                        output.writeMessage(134, element);
                    }
                }
            }
            // Written whenever it is not 1000; readers that cleared first then see the sent value
            // instead of 1000.
            if (this.checkinLocationMaxThreshold != 1000) {
                output.writeInt32(135, this.checkinLocationMaxThreshold);
            }
            if (this.bShowReserveserviceLogo) {
                output.writeBool(136, this.bShowReserveserviceLogo);
            }
            // Null byte arrays are skipped; each other entry becomes its own field-137 record,
            // even a zero-length one.
            if (this.nonEditableExternalField != null && this.nonEditableExternalField.length > 0) {
                for (int i = 0; i < this.nonEditableExternalField.length; i++) {
                    byte[] element = this.nonEditableExternalField[i];
                    if (element != null) {
                        output.writeBytes(137, element);
                    }
                }
            }
            if (this.corpExternAttrList != null) {
                output.writeMessage(138, this.corpExternAttrList);
            }
            if (this.allPurposeAdd) {
                output.writeBool(139, this.allPurposeAdd);
            }
            if (this.corpExternAttrListUnvisible != null) {
                output.writeMessage(140, this.corpExternAttrListUnvisible);
            }
            if (this.sortRule != 0) {
                output.writeUInt32(141, this.sortRule);
            }
            if (this.isFinancailCorp) {
                output.writeBool(142, this.isFinancailCorp);
            }
            if (this.entranceCloseFlag != 0) {
                output.writeUInt32(143, this.entranceCloseFlag);
            }
            if (!this.bOpenCustomerService) {
                output.writeBool(144, this.bOpenCustomerService);
            }
            if (!this.bCorpCustomerService) {
                output.writeBool(145, this.bCorpCustomerService);
            }
            if (this.createType != 0) {
                output.writeUInt32(150, this.createType);
            }
            // Each non-null domain goes out as a separate field-151 record, in array order.
            if (this.bizmailDomains != null && this.bizmailDomains.length > 0) {
                for (int i = 0; i < this.bizmailDomains.length; i++) {
                    byte[] element = this.bizmailDomains[i];
                    if (element != null) {
                        output.writeBytes(151, element);
                    }
                }
            }
            // Written whenever it is not 50000; a 0 here is an explicit value, not an absent
            // field.
            if (this.customerMaxCount != 50000) {
                output.writeUInt32(153, this.customerMaxCount);
            }
            if (this.bVip) {
                output.writeBool(154, this.bVip);
            }
            if (this.bHasSetServiceEntry) {
                output.writeBool(155, this.bHasSetServiceEntry);
            }
            if (this.serviceBuble != null && this.serviceBuble.length > 0) {
                for (int i = 0; i < this.serviceBuble.length; i++) {
                    ServiceBubble element = this.serviceBuble[i];
                    if (element != null) {
                        output.writeMessage(156, element);
                    }
                }
            }
            if (this.bOpenGroupRobot) {
                output.writeBool(157, this.bOpenGroupRobot);
            }
            if (this.isXhbClose) {
                output.writeBool(158, this.isXhbClose);
            }
            if (this.deviceOpenFlag != 0L) {
                output.writeUInt64(159, this.deviceOpenFlag);
            }
            if (!Arrays.equals(this.wxUseWxCgiWhiteList, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(160, this.wxUseWxCgiWhiteList);
            }
            if (!Arrays.equals(this.wxUseWxCgiBlackList, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(161, this.wxUseWxCgiBlackList);
            }
            // Written whenever it is not -1, so an explicit 0 reaches the wire and reads back as 0
            // instead of -1.
            if (this.bWxUseModuleDefault != -1) {
                output.writeInt32(164, this.bWxUseModuleDefault);
            }
            // Same -1 rule as bWxUseModuleDefault; a negative value other than -1 costs ten data
            // bytes.
            if (this.bWxUseCgiDefault != -1) {
                output.writeInt32(165, this.bWxUseCgiDefault);
            }
            if (this.careSplash != null) {
                output.writeMessage(166, this.careSplash);
            }
            if (this.voipAbtestConfig != null) {
                output.writeMessage(167, this.voipAbtestConfig);
            }
            if (this.bHideCorpCustomer) {
                output.writeBool(168, this.bHideCorpCustomer);
            }
            if (this.bCloseCorpRoom) {
                output.writeBool(169, this.bCloseCorpRoom);
            }
            if (this.schoolid != 0L) {
                output.writeUInt64(170, this.schoolid);
            }
            if (this.bEducationIndustry) {
                output.writeBool(171, this.bEducationIndustry);
            }
            if (this.xcxCgiFromWework != 0) {
                output.writeInt32(172, this.xcxCgiFromWework);
            }
            if (this.xcxPreloading != 0) {
                output.writeInt32(173, this.xcxPreloading);
            }
            // TrdPhonenumInfo entries are written with their cached sizes, like the other message
            // lists.
            if (this.trdPhonenumInfo != null && this.trdPhonenumInfo.length > 0) {
                for (int i = 0; i < this.trdPhonenumInfo.length; i++) {
                    TrdPhonenumInfo element = this.trdPhonenumInfo[i];
                    if (element != null) {
                        output.writeMessage(174, element);
                    }
                }
            }
            if (this.replaceMyCustomerService != 0) {
                output.writeUInt32(175, this.replaceMyCustomerService);
            }
            if (this.replaceRedDot) {
                output.writeBool(176, this.replaceRedDot);
            }
            if (this.bMedicalIndustry) {
                output.writeBool(177, this.bMedicalIndustry);
            }
            if (this.halfAttr != 0L) {
                output.writeUInt64(178, this.halfAttr);
            }
            if (this.halfSelfAttr != null && this.halfSelfAttr.length > 0) {
                for (int i = 0; i < this.halfSelfAttr.length; i++) {
                    Common.HalfSelfAttr element = this.halfSelfAttr[i];
                    if (element != null) {
                        output.writeMessage(179, element);
                    }
                }
            }
            // Written whenever it is not 5000.
            if (this.getArchLimit != 5000) {
                output.writeUInt32(180, this.getArchLimit);
            }
            if (this.webTrafficReportConfig != null) {
                output.writeMessage(181, this.webTrafficReportConfig);
            }
            if (this.bOpenWxAddRoomMember) {
                output.writeBool(182, this.bOpenWxAddRoomMember);
            }
            if (this.tabSelectUiFlag != 0) {
                output.writeUInt32(183, this.tabSelectUiFlag);
            }
            if (this.selfAttrList != null) {
                output.writeMessage(184, this.selfAttrList);
            }
            if (this.externalSelfAttrList != null) {
                output.writeMessage(185, this.externalSelfAttrList);
            }
            // Fields 186 and 187 write each non-null entry as its own record with a two-byte tag.
            if (this.nonEditableSelfAttrFieldId != null && this.nonEditableSelfAttrFieldId.length > 0) {
                for (int i = 0; i < this.nonEditableSelfAttrFieldId.length; i++) {
                    byte[] element = this.nonEditableSelfAttrFieldId[i];
                    if (element != null) {
                        output.writeBytes(186, element);
                    }
                }
            }
            if (this.nonEditableExternalAttrFieldId != null && this.nonEditableExternalAttrFieldId.length > 0) {
                for (int i = 0; i < this.nonEditableExternalAttrFieldId.length; i++) {
                    byte[] element = this.nonEditableExternalAttrFieldId[i];
                    if (element != null) {
                        output.writeBytes(187, element);
                    }
                }
            }
            if (this.bOpenChatArchive) {
                output.writeBool(188, this.bOpenChatArchive);
            }
            if (this.enableLanguages != 0) {
                output.writeUInt32(189, this.enableLanguages);
            }
            if (this.bOpenCorpSuite) {
                output.writeBool(190, this.bOpenCorpSuite);
            }
            if (!Arrays.equals(this.hbChangeWording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(191, this.hbChangeWording);
            }
            if (this.itilHbSwitch != 0) {
                output.writeUInt32(192, this.itilHbSwitch);
            }
            if (this.voipMeetingMaxMembers != 0) {
                output.writeUInt32(193, this.voipMeetingMaxMembers);
            }
            if (this.industryCaseType != 0) {
                output.writeUInt32(194, this.industryCaseType);
            }
            // Any nonzero long, negative ones included, is written as a uint64 varint.
            if (this.reserved0 != 0L) {
                output.writeUInt64(195, this.reserved0);
            }
            if (this.platformIcon != null) {
                output.writeMessage(196, this.platformIcon);
            }
            // Signed int32 fields 197 to 200 and 202 are written only when nonzero.
            if (this.timelineUseStatus != 0) {
                output.writeInt32(197, this.timelineUseStatus);
            }
            if (this.roomCustomerMaxCount != 0) {
                output.writeInt32(198, this.roomCustomerMaxCount);
            }
            if (this.roomCustomerMaxTips != 0) {
                output.writeInt32(199, this.roomCustomerMaxTips);
            }
            if (this.customerMaxTips != 0) {
                output.writeInt32(200, this.customerMaxTips);
            }
            if (this.bAllowedSearch) {
                output.writeBool(201, this.bAllowedSearch);
            }
            if (this.timelineUsingStatus != 0) {
                output.writeInt32(202, this.timelineUsingStatus);
            }
            // Unknown fields, including rejected enum values, follow all known fields, so their
            // original position among the known fields is not kept.
            super.writeTo(output);
        }
	}

    /**
     * Message embedded in CorpConfig.industryInfo at field 106: two uint32 codes, two flags and a
     * uint32 time, all omitted at their defaults.
     */
    public static final class CorpIndustryInfo extends
            ExtendableMessageNano<CorpIndustryInfo> {

        public int id;
        public int scale;
        public boolean isIndustryUpdated;
        public boolean forbidUpdateScale;
        public int nextCanUpdateScaleTime;
        private static volatile CorpIndustryInfo[] _emptyArray;

        public static CorpIndustryInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpIndustryInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The explicit super() is what Java would insert anyway; clear() then sets the defaults.
         */
        public CorpIndustryInfo() {
            super();
            this.clear();
        }

        public CorpIndustryInfo clear() {
            id = 0;
            scale = 0;
            isIndustryUpdated = false;
            forbidUpdateScale = false;
            nextCanUpdateScaleTime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order, then unknown data. Its skip tests must match
         * computeSerializedSize below.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeUInt32(1, this.id);
            }
            if (this.scale != 0) {
                output.writeUInt32(2, this.scale);
            }
            if (this.isIndustryUpdated != false) {
                output.writeBool(3, this.isIndustryUpdated);
            }
            if (this.forbidUpdateScale != false) {
                output.writeBool(4, this.forbidUpdateScale);
            }
            if (this.nextCanUpdateScaleTime != 0) {
                output.writeUInt32(5, this.nextCanUpdateScaleTime);
            }
            super.writeTo(output);
        }

        /**
         * A nextCanUpdateScaleTime of 300000000 costs 1 + 5 = 6 bytes, because a value above
         * 268435455 needs five varint bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
            }
            if (this.scale != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        this.scale);
            }
            if (this.isIndustryUpdated != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3,
                        this.isIndustryUpdated);
            }
            if (this.forbidUpdateScale != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(4,
                        this.forbidUpdateScale);
            }
            if (this.nextCanUpdateScaleTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5,
                        this.nextCanUpdateScaleTime);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24, 32 and 40 are fields 1 to 5 as varints. The case labels here have no
         * braces, and each one ends in break.
         */
        @Override
        public CorpIndustryInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    this.id = input.readUInt32();
                    break;
                case 16:
                    this.scale = input.readUInt32();
                    break;
                case 24:
                    this.isIndustryUpdated = input.readBool();
                    break;
                case 32:
                    this.forbidUpdateScale = input.readBool();
                    break;
                case 40:
                    this.nextCanUpdateScaleTime = input.readUInt32();
                    break;
                }
            }
        }

        public static CorpIndustryInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CorpIndustryInfo().mergeFrom(input);
        }

        /**
         * The cast is applied to the generic result of MessageNano.mergeFrom. Malformed input
         * throws instead of returning.
         */
        public static CorpIndustryInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (CorpIndustryInfo) MessageNano
                    .mergeFrom(new CorpIndustryInfo(), data);
        }
    }

    /**
     * Message embedded in CorpConfig.corpLicenseInfo at field 82: a status code, a bytes value, a
     * uint64 id and a flag.
     */
    public static final class CorpLicenseInfo extends
            ExtendableMessageNano<CorpLicenseInfo> {

        public int licenseStatus;
        public byte[] commitLicenseUrl;
        public long licenseSubmitterVid;
        public boolean isEverPopRegister;
        private static volatile CorpLicenseInfo[] _emptyArray;

        public static CorpLicenseInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpLicenseInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpLicenseInfo() {
            super();
            this.clear();
        }

        public CorpLicenseInfo clear() {
            licenseStatus = 0;
            commitLicenseUrl = WireFormatNano.EMPTY_BYTES;
            licenseSubmitterVid = 0L;
            isEverPopRegister = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Skips 0, empty bytes, 0L and false; anything else is written in field order 1 to 4.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.licenseStatus != 0) {
                output.writeUInt32(1, this.licenseStatus);
            }
            if (!Arrays.equals(this.commitLicenseUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.commitLicenseUrl);
            }
            if (this.licenseSubmitterVid != 0L) {
                output.writeUInt64(3, this.licenseSubmitterVid);
            }
            if (this.isEverPopRegister != false) {
                output.writeBool(4, this.isEverPopRegister);
            }
            super.writeTo(output);
        }

        /**
         * A status of 3 with everything else at its default costs 2 bytes, tag 8 and value 3.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.licenseStatus != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.licenseStatus);
            }
            if (!Arrays.equals(this.commitLicenseUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.commitLicenseUrl);
            }
            if (this.licenseSubmitterVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.licenseSubmitterVid);
            }
            if (this.isEverPopRegister != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isEverPopRegister);
            }
            return size;
        }

        /**
         * Tag 18 is field 2, length-delimited; tags 8, 24 and 32 are varints for fields 1, 3 and
         * 4.
         */
        @Override
        public CorpLicenseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    this.licenseStatus = input.readUInt32();
                    break;
                case 18:
                    this.commitLicenseUrl = input.readBytes();
                    break;
                case 24:
                    this.licenseSubmitterVid = input.readUInt64();
                    break;
                case 32:
                    this.isEverPopRegister = input.readBool();
                    break;
                }
            }
        }

        public static CorpLicenseInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpLicenseInfo().mergeFrom(input);
        }

        public static CorpLicenseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CorpLicenseInfo) MessageNano.mergeFrom(new CorpLicenseInfo(), data);
        }
    }

    /**
     * An attribute entry: an id kept as raw bytes and a list of LanguageInfo children, each
     * pairing a language code with a name as raw bytes. CorpSelfAttrInfoList holds a list of
     * these.
     */
    public static final class CorpSelfAttrInfo extends
            ExtendableMessageNano<CorpSelfAttrInfo> {

        public byte[] fieldId;
        public LanguageInfo[] languageInfo;
        private static volatile CorpSelfAttrInfo[] _emptyArray;

        public static CorpSelfAttrInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpSelfAttrInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpSelfAttrInfo() {
            super();
            this.clear();
        }

        public CorpSelfAttrInfo clear() {
            fieldId = WireFormatNano.EMPTY_BYTES;
            languageInfo = LanguageInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fieldId);
            }
            if (this.languageInfo != null && this.languageInfo.length > 0) {
                for (int i = 0; i < this.languageInfo.length; i++) {
                    LanguageInfo element = this.languageInfo[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * For example, a fieldId of 4 bytes and two LanguageInfo children of 5 bytes each cost (1
         * + 1 + 4) + 2 × (1 + 1 + 5) = 20 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fieldId);
            }
            if (this.languageInfo != null && this.languageInfo.length > 0) {
                for (int i = 0; i < this.languageInfo.length; i++) {
                    LanguageInfo element = this.languageInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tag 10 is field 1, bytes. Tag 18 is field 2, a run of LanguageInfo messages appended to
         * any held before.
         */
        @Override
        public CorpSelfAttrInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    this.fieldId = input.readBytes();
                    break;
                // Case labels without braces share one scope, so the locals declared here would
                // clash with any of the same name declared in another case.
                case 18:
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.languageInfo == null ? 0 : this.languageInfo.length;
                    LanguageInfo[] newArray = new LanguageInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.languageInfo, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new LanguageInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new LanguageInfo();
                    input.readMessage(newArray[i]);
                    this.languageInfo = newArray;
                    break;
                }
            }
        }

        public static CorpSelfAttrInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpSelfAttrInfo().mergeFrom(input);
        }

        public static CorpSelfAttrInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CorpSelfAttrInfo) MessageNano.mergeFrom(new CorpSelfAttrInfo(), data);
        }

        /**
         * Nested message: a uint32 language code at field 1 and a name as raw bytes at field 2,
         * both omitted at their defaults.
         */
        public static final class LanguageInfo extends
                ExtendableMessageNano<LanguageInfo> {

            public int languageType;
            public byte[] fieldName;
            private static volatile LanguageInfo[] _emptyArray;

            public static LanguageInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new LanguageInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public LanguageInfo() {
                super();
                this.clear();
            }

            public LanguageInfo clear() {
                languageType = 0;
                fieldName = WireFormatNano.EMPTY_BYTES;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.languageType != 0) {
                    output.writeUInt32(1, this.languageType);
                }
                if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.fieldName);
                }
                super.writeTo(output);
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.languageType != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(
                            1, this.languageType);
                }
                if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2,
                            this.fieldName);
                }
                return size;
            }

            /**
             * Tags 8 and 18. An unlisted language code is still stored, since languageType is read
             * as a plain uint32 with no filter.
             */
            @Override
            public LanguageInfo mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.languageType = input.readUInt32();
                        break;
                    case 18:
                        this.fieldName = input.readBytes();
                        break;
                    }
                }
            }

            public static LanguageInfo parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new LanguageInfo().mergeFrom(input);
            }

            public static LanguageInfo parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return (LanguageInfo) MessageNano.mergeFrom(new LanguageInfo(),
                        data);
            }
        }
    }

    /**
     * List wrapper with one repeated field of CorpSelfAttrInfo at field 1; CorpConfig uses it for
     * fields 184 and 185. It is declared without public static, yet as a member of an interface it
     * is both.
     */
    final class CorpSelfAttrInfoList extends ExtendableMessageNano<CorpSelfAttrInfoList> {
        private static volatile CorpSelfAttrInfoList[] _emptyArray;
        public CorpSelfAttrInfo[] corpSelfAttr;

        public CorpSelfAttrInfoList() {
            clear();
        }

        public static CorpSelfAttrInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpSelfAttrInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static CorpSelfAttrInfoList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpSelfAttrInfoList().mergeFrom(input);
        }

        public static CorpSelfAttrInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpSelfAttrInfoList(), data);
        }

        public CorpSelfAttrInfoList clear() {
            this.corpSelfAttr = CorpSelfAttrInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpSelfAttr != null && this.corpSelfAttr.length > 0) {
                for (int i = 0; i < this.corpSelfAttr.length; i++) {
                    CorpSelfAttrInfo element = this.corpSelfAttr[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * One run of tag-10 entries is sized by look-ahead and appended. The locals arrayLength, i
         * and newArray live in the switch's shared scope.
         */
        @Override
        public CorpSelfAttrInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.corpSelfAttr == null ? 0 : this.corpSelfAttr.length;
                        CorpSelfAttrInfo[] newArray = new CorpSelfAttrInfo[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.corpSelfAttr, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new CorpSelfAttrInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new CorpSelfAttrInfo();
                        input.readMessage(newArray[i]);
                        this.corpSelfAttr = newArray;
                        break;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.corpSelfAttr != null && this.corpSelfAttr.length > 0) {
                for (int i = 0; i < this.corpSelfAttr.length; i++) {
                    CorpSelfAttrInfo element = this.corpSelfAttr[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Application entry used by CorpConfig.defaultApp (field 9) and defaultSdkApp (field 51): ids,
     * times, several raw byte fields, two lists of uint64 values and flags. The fields are
     * declared alphabetically but encoded by number, 1 to 18.
     */
    final class DefaultApplication extends ExtendableMessageNano<DefaultApplication> {
        private static volatile DefaultApplication[] _emptyArray;
        public byte[] appDeveloper;
        public byte[] appInfo;
        public byte[] appLogo;
        public String appName;
        public int appState;
        public int businessId;
        public int controlOpenState;
        public int createTime;
        public int displayOrder;
        public byte[] editorName;
        public boolean everOpened;
        public byte[] extraInfo;
        public int groupid;
        public boolean showState;
        public byte[] urlMobile;
        public byte[] urlPc;
        /**
         * userList (field 9) and wasdkpermit (field 17) are uint64 lists; both accept packed and
         * unpacked input and are written unpacked.
         */
        public long[] userList;
        public long[] wasdkpermit;

        public DefaultApplication() {
            clear();
        }

        public static DefaultApplication[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DefaultApplication[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static DefaultApplication parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DefaultApplication().mergeFrom(input);
        }

        public static DefaultApplication parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DefaultApplication(), data);
        }

        public DefaultApplication clear() {
            this.businessId = 0;
            this.createTime = 0;
            this.appState = 0;
            this.appInfo = WireFormatNano.EMPTY_BYTES;
            this.appName = "";
            this.appLogo = WireFormatNano.EMPTY_BYTES;
            this.appDeveloper = WireFormatNano.EMPTY_BYTES;
            this.editorName = WireFormatNano.EMPTY_BYTES;
            this.userList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.everOpened = false;
            this.showState = false;
            this.displayOrder = 0;
            this.extraInfo = WireFormatNano.EMPTY_BYTES;
            this.controlOpenState = 0;
            this.urlPc = WireFormatNano.EMPTY_BYTES;
            this.urlMobile = WireFormatNano.EMPTY_BYTES;
            this.wasdkpermit = WireFormatNano.EMPTY_LONG_ARRAY;
            this.groupid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.businessId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.businessId);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.createTime);
            }
            // appState is sized as int32, so a negative value would cost 10 data bytes.
            if (this.appState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.appState);
            }
            if (!Arrays.equals(this.appInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.appInfo);
            }
            if (!this.appName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.appName);
            }
            if (!Arrays.equals(this.appLogo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.appLogo);
            }
            if (!Arrays.equals(this.appDeveloper, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.appDeveloper);
            }
            if (!Arrays.equals(this.editorName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.editorName);
            }
            // Unpacked, so each element pays its own tag. For example, two ids of 1 and 2^35 cost
            // (1 + 1) + (1 + 6) = 9 bytes.
            if (this.userList != null && this.userList.length > 0) {
                int dataCount = 0;
                for (long element : this.userList) {
                    dataCount += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                // one tag byte per element for field 9
                size = size + dataCount + (this.userList.length * 1);
            }
            if (this.everOpened) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.everOpened);
            }
            if (this.showState) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.showState);
            }
            if (this.displayOrder != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.displayOrder);
            }
            if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.extraInfo);
            }
            if (this.controlOpenState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.controlOpenState);
            }
            if (!Arrays.equals(this.urlPc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(15, this.urlPc);
            }
            if (!Arrays.equals(this.urlMobile, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.urlMobile);
            }
            // Field 17's tag is 136, past 127, so each element costs two tag bytes.
            if (this.wasdkpermit != null && this.wasdkpermit.length > 0) {
                int dataCount2 = 0;
                for (long element2 : this.wasdkpermit) {
                    dataCount2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element2);
                }
                // two tag bytes per element for field 17
                size = size + dataCount2 + (this.wasdkpermit.length * 2);
            }
            // Returns early with the last field added, which gives the same total as adding it and
            // falling through.
            if (this.groupid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(18, this.groupid);
            }
            return size;
        }

        /**
         * Tags run from 8 (field 1) to 144 (field 18); 74 and 138 are the packed forms of fields 9
         * and 17. The numbered locals (arrayLength2, i2, newArray2 and so on) exist because every
         * case shares the switch block's scope.
         */
        @Override
        public DefaultApplication mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.businessId = input.readUInt32();
                        break;
                    case 16:
                        this.createTime = input.readUInt32();
                        break;
                    case 24:
                        // only known enum values are accepted; others are kept as unknown fields
                        int position = input.getPosition();
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.appState = value;
                                break;
                            default:
                                input.rewindToPosition(position);
                                // Calls the inherited storeUnknownField; the raw varint is read
                                // again after the rewind and kept with tag 24.
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    case 34:
                        this.appInfo = input.readBytes();
                        break;
                    case 42:
                        this.appName = input.readString();
                        break;
                    case 50:
                        this.appLogo = input.readBytes();
                        break;
                    case 58:
                        this.appDeveloper = input.readBytes();
                        break;
                    case 66:
                        this.editorName = input.readBytes();
                        break;
                    // Unpacked run of field 9: sized by look-ahead and appended after the existing
                    // ids.
                    case 72:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int i = this.userList == null ? 0 : this.userList.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.userList, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.userList = newArray;
                        break;
                    case 74:
                        // packed encoding of userList
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength2 = 0;
                        int position2 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength2++;
                        }
                        // Rewinding to the first value lets the fill pass read exactly the bytes
                        // the count pass walked.
                        input.rewindToPosition(position2);
                        int i2 = this.userList == null ? 0 : this.userList.length;
                        long[] newArray2 = new long[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(this.userList, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length) {
                            newArray2[i2] = input.readUInt64();
                            i2++;
                        }
                        this.userList = newArray2;
                        input.popLimit(limit);
                        break;
                    case 80:
                        this.everOpened = input.readBool();
                        break;
                    case 88:
                        this.showState = input.readBool();
                        break;
                    case 96:
                        this.displayOrder = input.readUInt32();
                        break;
                    case 106:
                        this.extraInfo = input.readBytes();
                        break;
                    case 112:
                        this.controlOpenState = input.readInt32();
                        break;
                    case 122:
                        this.urlPc = input.readBytes();
                        break;
                    case 130:
                        this.urlMobile = input.readBytes();
                        break;
                    case 136:
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 136);
                        int i3 = this.wasdkpermit == null ? 0 : this.wasdkpermit.length;
                        long[] newArray3 = new long[(i3 + arrayLength3)];
                        if (i3 != 0) {
                            System.arraycopy(this.wasdkpermit, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = input.readUInt64();
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = input.readUInt64();
                        this.wasdkpermit = newArray3;
                        break;
                    case 138:
                        // packed encoding of wasdkpermit
                        int limit2 = input.pushLimit(input.readRawVarint32());
                        int arrayLength4 = 0;
                        int position3 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength4++;
                        }
                        input.rewindToPosition(position3);
                        int i4 = this.wasdkpermit == null ? 0 : this.wasdkpermit.length;
                        long[] newArray4 = new long[(i4 + arrayLength4)];
                        if (i4 != 0) {
                            System.arraycopy(this.wasdkpermit, 0, newArray4, 0, i4);
                        }
                        while (i4 < newArray4.length) {
                            newArray4[i4] = input.readUInt64();
                            i4++;
                        }
                        this.wasdkpermit = newArray4;
                        input.popLimit(limit2);
                        break;
                    case 144:
                        this.groupid = input.readUInt32();
                        break;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.businessId != 0) {
                output.writeUInt32(1, this.businessId);
            }
            if (this.createTime != 0) {
                output.writeUInt32(2, this.createTime);
            }
            if (this.appState != 0) {
                output.writeInt32(3, this.appState);
            }
            if (!Arrays.equals(this.appInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.appInfo);
            }
            if (!this.appName.equals("")) {
                output.writeString(5, this.appName);
            }
            if (!Arrays.equals(this.appLogo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.appLogo);
            }
            if (!Arrays.equals(this.appDeveloper, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.appDeveloper);
            }
            if (!Arrays.equals(this.editorName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.editorName);
            }
            if (this.userList != null && this.userList.length > 0) {
                for (long element : this.userList) {
                    output.writeUInt64(9, element);
                }
            }
            if (this.everOpened) {
                output.writeBool(10, this.everOpened);
            }
            if (this.showState) {
                output.writeBool(11, this.showState);
            }
            if (this.displayOrder != 0) {
                output.writeUInt32(12, this.displayOrder);
            }
            if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.extraInfo);
            }
            if (this.controlOpenState != 0) {
                output.writeInt32(14, this.controlOpenState);
            }
            if (!Arrays.equals(this.urlPc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(15, this.urlPc);
            }
            if (!Arrays.equals(this.urlMobile, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.urlMobile);
            }
            if (this.wasdkpermit != null && this.wasdkpermit.length > 0) {
                for (long element2 : this.wasdkpermit) {
                    output.writeUInt64(17, element2);
                }
            }
            if (this.groupid != 0) {
                output.writeUInt32(18, this.groupid);
            }
            super.writeTo(output);
        }
    }
  
  /**
   * Three-field message: byte arrays at fields 1 and 3 and a uint32 at field 2, each omitted when
   * empty or 0.
   */
  final class EncryptInstitutionInfo extends ExtendableMessageNano<EncryptInstitutionInfo>
  {
    private static volatile EncryptInstitutionInfo[] _emptyArray;
    
    public byte[] host;
    public int port;
    public byte[] cert;
    public static EncryptInstitutionInfo[] emptyArray()
    {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EncryptInstitutionInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public EncryptInstitutionInfo()
    {
      clear();
    }
    
    public EncryptInstitutionInfo clear()
    {
      host = WireFormatNano.EMPTY_BYTES;
      port = 0;
      cert = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    /**
     * host and cert are compared by content, so any zero-length array is treated as absent.
     * Neither may be null when sizing or writing.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
    throws java.io.IOException
    {
      if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.host);
      }
      if (this.port != 0) {
        output.writeUInt32(2, this.port);
      }
      if (!Arrays.equals(this.cert, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.cert);
      }
      super.writeTo(output);
    }
    
    /**
     * For example, a host of 11 bytes and a port of 443 cost (1 + 1 + 11) + (1 + 2) = 16 bytes.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.host);
      }
      if (this.port != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.port);
      }
      if (!Arrays.equals(this.cert, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.cert);
      }
      return size;
    }
    
    /**
     * Tags 10, 16 and 26 are fields 1, 2 and 3; a repeated occurrence replaces the earlier value.
     */
    @Override
    public EncryptInstitutionInfo mergeFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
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
            this.cert = input.readBytes();
            break;
          }
        }
      }
    }
    
    public static EncryptInstitutionInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new EncryptInstitutionInfo(), data);
    }
    
    public static EncryptInstitutionInfo parseFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
      return new EncryptInstitutionInfo().mergeFrom(input);
    }
  }
  
  /**
   * Entry in UrlTransRule.vidlist (field 2): a uint64 id and two byte arrays.
   */
  final class EventVidItem extends ExtendableMessageNano<EventVidItem>
  {
    private static volatile EventVidItem[] _emptyArray;
    
    public long vid;
    public byte[] url;
    public byte[] wording;
    public static EventVidItem[] emptyArray()
    {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EventVidItem[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public EventVidItem()
    {
      clear();
    }
    
    public EventVidItem clear()
    {
      vid = 0L;
      url = WireFormatNano.EMPTY_BYTES;
      wording = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
    throws java.io.IOException
    {
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.url);
      }
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.wording);
      }
      super.writeTo(output);
    }
    
    /**
     * A vid of 1 with empty url and wording costs 2 bytes, tag 8 and value 1.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.url);
      }
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.wording);
      }
      return size;
    }
    
    /**
     * Tag 8 is the uint64, and tags 18 and 26 are the two byte arrays; other tags are kept as
     * unknown data.
     */
    @Override
    public EventVidItem mergeFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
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
            this.url = input.readBytes();
            break;
          }
          case 26: {
            this.wording = input.readBytes();
            break;
          }
        }
      }
    }
    
    public static EventVidItem parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new EventVidItem(), data);
    }
    
    public static EventVidItem parseFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
      return new EventVidItem().mergeFrom(input);
    }
  }
  
  /**
   * Entry in CorpConfig.jobsummaryCliMngInfo (field 134): a uint32 type and an enabled flag.
   */
  final class JobSummaryMngInfo extends ExtendableMessageNano<JobSummaryMngInfo>
  {
    private static volatile JobSummaryMngInfo[] _emptyArray;
    
    public int type;
    public boolean isenable;
    public static JobSummaryMngInfo[] emptyArray()
    {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JobSummaryMngInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public JobSummaryMngInfo()
    {
      clear();
    }
    
    public JobSummaryMngInfo clear()
    {
      type = 0;
      isenable = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    /**
     * isenable is tested directly because it defaults to false; true costs 2 bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
    throws java.io.IOException
    {
      if (this.type != 0) {
        output.writeUInt32(1, this.type);
      }
      if (this.isenable) {
        output.writeBool(2, this.isenable);
      }
      super.writeTo(output);
    }
    
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
      }
      if (this.isenable) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.isenable);
      }
      return size;
    }
    
    @Override
    public JobSummaryMngInfo mergeFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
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
            this.type = input.readUInt32();
            break;
          }
          case 16: {
            this.isenable = input.readBool();
            break;
          }
        }
      }
    }
    
    public static JobSummaryMngInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new JobSummaryMngInfo(), data);
    }
    
    public static JobSummaryMngInfo parseFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
      return new JobSummaryMngInfo().mergeFrom(input);
    }
  }
  
  /**
   * Entry in CorpConfig.leaderlist (field 40): a uint64 id, a uint32 id type and two uint64 lists.
   * mergeFrom accepts each list packed or unpacked, and writeTo emits them unpacked.
   */
  final class LeaderItem extends ExtendableMessageNano<LeaderItem>
  {
    private static volatile LeaderItem[] _emptyArray;
    
    public long id;
    public long[] whitevid;
    public int idtype;
    public long[] whitedepartid;
    public static LeaderItem[] emptyArray()
    {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LeaderItem[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public LeaderItem()
    {
      clear();
    }
    
    public LeaderItem clear()
    {
      id = 0L;
      whitevid = WireFormatNano.EMPTY_LONG_ARRAY;
      idtype = 0;
      whitedepartid = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    
    /**
     * The lists are written one tag per element, never as a packed block.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
    throws java.io.IOException
    {
      if (this.id != 0L) {
        output.writeUInt64(1, this.id);
      }
      if (this.whitevid != null && this.whitevid.length > 0) {
        for (int i = 0; i < this.whitevid.length; i++) {
          output.writeUInt64(2, this.whitevid[i]);
        }
      }
      if (this.idtype != 0) {
        output.writeUInt32(3, this.idtype);
      }
      if (this.whitedepartid != null && this.whitedepartid.length > 0) {
        for (int i = 0; i < this.whitedepartid.length; i++) {
          output.writeUInt64(4, this.whitedepartid[i]);
        }
      }
      super.writeTo(output);
    }
    
    /**
     * Both lists count one tag byte per element, since tags 16 and 32 fit in a byte. For example,
     * three whitevid entries of 1, 2 and 3 cost 3 + 3 = 6 bytes.
     */
    @Override
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
      }
      if (this.whitevid != null && this.whitevid.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.whitevid.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.whitevid[i]);
        }
        size += dataSize;
        size += 1 * this.whitevid.length;
      }
      if (this.idtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.idtype);
      }
      if (this.whitedepartid != null && this.whitedepartid.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.whitedepartid.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.whitedepartid[i]);
        }
        size += dataSize;
        size += 1 * this.whitedepartid.length;
      }
      return size;
    }
    
    /**
     * Tags 16 and 18 feed whitevid, and 32 and 34 feed whitedepartid; in each pair the second tag
     * is the packed, wire type 2 form.
     */
    @Override
    public LeaderItem mergeFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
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
            this.id = input.readUInt64();
            break;
          }
          case 16: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            int i = this.whitevid == null ? 0 : this.whitevid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.whitevid, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            this.whitevid = newArray;
            break;
          }
          case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // First pass to compute array length
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // Goes back to the block start for the fill pass; the count pass only measured.
            input.rewindToPosition(startPos);
            int i = this.whitevid == null ? 0 : this.whitevid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.whitevid, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.whitevid = newArray;
            input.popLimit(limit);
            break;
          }
          case 24: {
            this.idtype = input.readUInt32();
            break;
          }
          case 32: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
            int i = this.whitedepartid == null ? 0 : this.whitedepartid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.whitedepartid, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            this.whitedepartid = newArray;
            break;
          }
          case 34: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // First pass to compute array length
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.whitedepartid == null ? 0 : this.whitedepartid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.whitedepartid, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            // popLimit after the fill restores the enclosing limit, so the outer loop can read
            // past the block.
            this.whitedepartid = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }
    
    public static LeaderItem parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new LeaderItem(), data);
    }
    
    public static LeaderItem parseFrom(CodedInputByteBufferNano input)
    throws java.io.IOException
    {
      return new LeaderItem().mergeFrom(input);
    }
  }

	/**
	 * Sub-message of CorpConfig at field 41, holding two uint64 lists, vid and departid. Merging a
	 * second copy appends to both lists.
	 */
	public static final class MsgControlList extends
			ExtendableMessageNano<MsgControlList> {

		private static volatile MsgControlList[] _emptyArray;

		public static MsgControlList[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new MsgControlList[0];
					}
				}
			}
			return _emptyArray;
		}

		public long[] vid;

		public long[] departid;

		public MsgControlList() {
			clear();
		}

		public MsgControlList clear() {
			vid = WireFormatNano.EMPTY_LONG_ARRAY;
			departid = WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (vid != null && vid.length > 0) {
				for (int i = 0; i < vid.length; i++) {
					output.writeUInt64(1, vid[i]);
				}
			}
			if (departid != null && departid.length > 0) {
				for (int i = 0; i < departid.length; i++) {
					output.writeUInt64(2, departid[i]);
				}
			}
			super.writeTo(output);
		}

		/**
		 * One tag byte per element in each list. For example, a vid list of 100 and 200 costs (1 +
		 * 1) + (1 + 2) = 5 bytes.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (vid != null && vid.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < vid.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(vid[i]);
				}
				size += dataSize;
				size += 1 * vid.length;
			}
			if (departid != null && departid.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < departid.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(departid[i]);
				}
				size += dataSize;
				size += 1 * departid.length;
			}
			return size;
		}

		/**
		 * Checks tag 0 before the switch rather than as a case; the result is the same, and
		 * unknown tags are handled in default.
		 */
		@Override
		public MsgControlList mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
				case 8: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 8);
					int i = vid == null ? 0 : vid.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(vid, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readUInt64();
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					vid = newArray;
					break;
				}
				// Packed vid block: counted first, then read again from the saved start position.
				case 10: {
					int length = input.readRawVarint32();
					int limit = input.pushLimit(length);
					int arrayLength = 0;
					int startPos = input.getPosition();
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						arrayLength++;
					}
					input.rewindToPosition(startPos);
					int i = vid == null ? 0 : vid.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(vid, 0, newArray, 0, i);
					}
					for (; i < newArray.length; i++) {
						newArray[i] = input.readUInt64();
					}
					vid = newArray;
					input.popLimit(limit);
					break;
				}
				case 16: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 16);
					int i = departid == null ? 0 : departid.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(departid, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readUInt64();
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					departid = newArray;
					break;
				}
				case 18: {
					int length = input.readRawVarint32();
					int limit = input.pushLimit(length);
					int arrayLength = 0;
					int startPos = input.getPosition();
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						arrayLength++;
					}
					input.rewindToPosition(startPos);
					int i = departid == null ? 0 : departid.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(departid, 0, newArray, 0, i);
					}
					for (; i < newArray.length; i++) {
						newArray[i] = input.readUInt64();
					}
					departid = newArray;
					input.popLimit(limit);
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
		}

		public static MsgControlList parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new MsgControlList(), data);
		}

		public static MsgControlList parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new MsgControlList().mergeFrom(input);
		}
	}

	/**
	 * Entry in PlatformIconConfig.icons: an int32 type and three byte arrays.
	 */
	public static final class OneIconConfig extends
			ExtendableMessageNano<OneIconConfig> {

		private static volatile OneIconConfig[] _emptyArray;

		public static OneIconConfig[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OneIconConfig[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * type is int32 on the wire, so a negative value costs 10 data bytes.
		 */
		public int type;

		public byte[] url;

		public byte[] wording;

		public byte[] iconUrl;

		public OneIconConfig() {
			clear();
		}

		public OneIconConfig clear() {
			type = 0;
			url = WireFormatNano.EMPTY_BYTES;
			wording = WireFormatNano.EMPTY_BYTES;
			iconUrl = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (type != 0) {
				output.writeInt32(1, type);
			}
			if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, url);
			}
			if (!Arrays.equals(wording, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, wording);
			}
			if (!Arrays.equals(iconUrl, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, iconUrl);
			}
			super.writeTo(output);
		}

		/**
		 * For example, a type of 2 and a url of 20 bytes cost 2 + (1 + 1 + 20) = 24 bytes.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, type);
			}
			if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano
						.computeBytesSize(2, url);
			}
			if (!Arrays.equals(wording, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(
						3, wording);
			}
			if (!Arrays.equals(iconUrl, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(
						4, iconUrl);
			}
			return size;
		}

		/**
		 * Tags 8, 18, 26 and 34 are fields 1 to 4; type is read with no value filter.
		 */
		@Override
		public OneIconConfig mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
				case 8: {
					type = input.readInt32();
					break;
				}
				case 18: {
					url = input.readBytes();
					break;
				}
				case 26: {
					wording = input.readBytes();
					break;
				}
				case 34: {
					iconUrl = input.readBytes();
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
		}

		public static OneIconConfig parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new OneIconConfig(), data);
		}

		public static OneIconConfig parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new OneIconConfig().mergeFrom(input);
		}
	}

	/**
	 * Message embedded in CorpConfig.platformIcon (field 196): an int32 case code, a list of
	 * OneIconConfig entries and a name as raw bytes.
	 */
	public static final class PlatformIconConfig extends
			ExtendableMessageNano<PlatformIconConfig> {

		private static volatile PlatformIconConfig[] _emptyArray;

		public static PlatformIconConfig[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new PlatformIconConfig[0];
					}
				}
			}
			return _emptyArray;
		}

		public int industryCase;

		public OneIconConfig[] icons;

		public byte[] industryName;

		public PlatformIconConfig() {
			clear();
		}

		public PlatformIconConfig clear() {
			industryCase = 0;
			icons = OneIconConfig.emptyArray();
			industryName = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (industryCase != 0) {
				output.writeInt32(1, industryCase);
			}
			if (icons != null && icons.length > 0) {
				for (int i = 0; i < icons.length; i++) {
					OneIconConfig element = icons[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if (!Arrays.equals(industryName, WireFormatNano.EMPTY_BYTES)
					) {
				output.writeBytes(3, industryName);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (industryCase != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1,
						industryCase);
			}
			if (icons != null && icons.length > 0) {
				for (int i = 0; i < icons.length; i++) {
					OneIconConfig element = icons[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(
								2, element);
					}
				}
			}
			if (!Arrays.equals(industryName, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(
						3, industryName);
			}
			return size;
		}

		/**
		 * Runs of tag-18 OneIconConfig entries are appended, while tags 8 and 26 overwrite.
		 */
		@Override
		public PlatformIconConfig mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
				case 8: {
					industryCase = input.readInt32();
					break;
				}
				case 18: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 18);
					int i = icons == null ? 0 : icons.length;
					OneIconConfig[] newArray = new OneIconConfig[i + arrayLength];
					if (i != 0) {
						System.arraycopy(icons, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new OneIconConfig();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new OneIconConfig();
					input.readMessage(newArray[i]);
					icons = newArray;
					break;
				}
				case 26: {
					industryName = input.readBytes();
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
		}

		public static PlatformIconConfig parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new PlatformIconConfig(), data);
		}

		public static PlatformIconConfig parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new PlatformIconConfig().mergeFrom(input);
		}
	}

	/**
	 * Entry in CorpConfig.serviceBuble (field 156): three strings and a uint32 type.
	 */
	public static final class ServiceBubble extends
			ExtendableMessageNano<ServiceBubble> {

		private static volatile ServiceBubble[] _emptyArray;

		public static ServiceBubble[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ServiceBubble[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * The strings must stay non-null, because the size and write checks call key.equals("")
		 * and the like.
		 */
		public String key;

		public String name;

		public int type;

		public String jumpUrl;

		public ServiceBubble() {
			clear();
		}

		public ServiceBubble clear() {
			key = "";
			name = "";
			type = 0;
			jumpUrl = "";
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (!key.equals("")) {
				output.writeString(1, key);
			}
			if (!name.equals("")) {
				output.writeString(2, name);
			}
			if (type != 0) {
				output.writeUInt32(3, type);
			}
			if (!jumpUrl.equals("")) {
				output.writeString(4, jumpUrl);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!key.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, key);
			}
			if (!name.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(2, name);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano
						.computeUInt32Size(3, type);
			}
			if (!jumpUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4,
						jumpUrl);
			}
			return size;
		}

		/**
		 * readString decodes the bytes as UTF-8, and later duplicates overwrite earlier ones.
		 */
		@Override
		public ServiceBubble mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
				case 10: {
					key = input.readString();
					break;
				}
				case 18: {
					name = input.readString();
					break;
				}
				case 24: {
					type = input.readUInt32();
					break;
				}
				case 34: {
					jumpUrl = input.readString();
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
		}

		public static ServiceBubble parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ServiceBubble(), data);
		}

		public static ServiceBubble parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new ServiceBubble().mergeFrom(input);
		}
	}
    /**
     * Message embedded in CorpConfig.splash (field 112): an id, times, display counters, a list of
     * DisplayUnit children and a jump target. Its units carry a url and a style, which
     * CareSplashScreen's units lack.
     */
    public static final class SplashScreen extends ExtendableMessageNano<SplashScreen> {
        private static volatile SplashScreen[] _emptyArray;
        public int beginTime;
        public int displayCnt;
        public int displayInterval;
        public int displayMode;
        public int displayTime;
        public SplashScreen.DisplayUnit[] displayUnit;
        public int endTime;
        public byte[] jumpTo;
        public int jumpType;
        public long splashId;


        public static SplashScreen[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SplashScreen[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SplashScreen() {
            clear();
        }

        public SplashScreen clear() {
            splashId = 0L;
            beginTime = 0;
            endTime = 0;
            displayMode = 0;
            displayCnt = 0;
            displayInterval = 0;
            displayUnit = SplashScreen.DisplayUnit.emptyArray();
            displayTime = 0;
            jumpType = 0;
            jumpTo = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields 1 to 10 are all below 16, so every tag here costs one byte.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (splashId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, splashId);
            }
            if (beginTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, beginTime);
            }
            if (endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, endTime);
            }
            if (displayMode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, displayMode);
            }
            if (displayCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, displayCnt);
            }
            if (displayInterval != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, displayInterval);
            }
            if (displayUnit != null && displayUnit.length > 0) {
                for (int i = 0; i < displayUnit.length; i++) {
                    SplashScreen.DisplayUnit element = displayUnit[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            if (displayTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, displayTime);
            }
            if (jumpType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, jumpType);
            }
            if (!Arrays.equals(jumpTo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, jumpTo);
            }
            return size;
        }

        /**
         * Tag 58 is field 7, length-delimited (7 × 8 + 2). The default branch is placed last here,
         * which does not change the dispatch.
         */
        @Override
        public SplashScreen mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        splashId = input.readUInt64();
                        break;
                    case 16:
                        beginTime = input.readUInt32();
                        break;
                    case 24:
                        endTime = input.readUInt32();
                        break;
                    case 32:
                        displayMode = input.readUInt32();
                        break;
                    case 40:
                        displayCnt = input.readUInt32();
                        break;
                    case 48:
                        displayInterval = input.readUInt32();
                        break;
                    case 58:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = displayUnit == null ? 0 : displayUnit.length;
                        SplashScreen.DisplayUnit[] newArray =
                                new SplashScreen.DisplayUnit[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(displayUnit, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SplashScreen.DisplayUnit();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new SplashScreen.DisplayUnit();
                        input.readMessage(newArray[i]);
                        displayUnit = newArray;
                        break;
                    case 64:
                        displayTime = input.readUInt32();
                        break;
                    case 72:
                        jumpType = input.readUInt32();
                        break;
                    case 82:
                        jumpTo = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (splashId != 0L) {
                output.writeUInt64(1, splashId);
            }
            if (beginTime != 0) {
                output.writeUInt32(2, beginTime);
            }
            if (endTime != 0) {
                output.writeUInt32(3, endTime);
            }
            if (displayMode != 0) {
                output.writeUInt32(4, displayMode);
            }
            if (displayCnt != 0) {
                output.writeUInt32(5, displayCnt);
            }
            if (displayInterval != 0) {
                output.writeUInt32(6, displayInterval);
            }
            if (displayUnit != null && displayUnit.length > 0) {
                for (int i = 0; i < displayUnit.length; i++) {
                    SplashScreen.DisplayUnit element = displayUnit[i];
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (displayTime != 0) {
                output.writeUInt32(8, displayTime);
            }
            if (jumpType != 0) {
                output.writeUInt32(9, jumpType);
            }
            if (!Arrays.equals(jumpTo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, jumpTo);
            }
            super.writeTo(output);
        }

        public static SplashScreen parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SplashScreen(), data);
        }

        public static SplashScreen parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SplashScreen().mergeFrom(input);
        }

        /**
         * Child of SplashScreen at field 7: a url as bytes, a height, a width, a list of
         * DisplayItem children and a style code.
         */
        public static final class DisplayUnit extends ExtendableMessageNano<DisplayUnit> {
            private static volatile DisplayUnit[] _emptyArray;
            public int height;
            public DisplayItem[] items;
            public int unitStyle;
            public byte[] url;
            public int width;


            public static DisplayUnit[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new DisplayUnit[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public DisplayUnit() {
                clear();
            }

            public DisplayUnit clear() {
                url = WireFormatNano.EMPTY_BYTES;
                height = 0;
                width = 0;
                items = DisplayItem.emptyArray();
                unitStyle = 0;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, url);
                }
                if (height != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, height);
                }
                if (width != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, width);
                }
                if (items != null && items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        DisplayItem element = items[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                        }
                    }
                }
                if (unitStyle != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(5, unitStyle);
                }
                return size;
            }

            /**
             * Tag 34 appends DisplayItem entries; tag 10 bytes and the varint tags overwrite.
             */
            @Override
            public DisplayUnit mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            url = input.readBytes();
                            break;
                        case 16:
                            height = input.readUInt32();
                            break;
                        case 24:
                            width = input.readUInt32();
                            break;
                        case 34:
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                            int i = items == null ? 0 : items.length;
                            DisplayItem[] newArray = new DisplayItem[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(items, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new DisplayItem();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new DisplayItem();
                            input.readMessage(newArray[i]);
                            items = newArray;
                            break;
                        case 40:
                            unitStyle = input.readUInt32();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, url);
                }
                if (height != 0) {
                    output.writeUInt32(2, height);
                }
                if (width != 0) {
                    output.writeUInt32(3, width);
                }
                if (items != null && items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        DisplayItem element = items[i];
                        if (element != null) {
                            output.writeMessage(4, element);
                        }
                    }
                }
                if (unitStyle != 0) {
                    output.writeUInt32(5, unitStyle);
                }
                super.writeTo(output);
            }

            public static DisplayUnit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new DisplayUnit(), data);
            }

            public static DisplayUnit parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new DisplayUnit().mergeFrom(input);
            }

            /**
             * Leaf of the SplashScreen tree: five uint32 numbers. One of them is named size, the
             * same name as a local variable in computeSerializedSize.
             */
            public static final class DisplayItem extends ExtendableMessageNano<DisplayItem> {
                private static volatile DisplayItem[] _emptyArray;
                public int layoutX;
                public int layoutY;
                /**
                 * Shares its name with the running-total local in computeSerializedSize, so there
                 * the field must be read as this.size.
                 */
                public int size;
                public int textColor;
                public int type;


                public static DisplayItem[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new DisplayItem[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                public DisplayItem() {
                    clear();
                }

                public DisplayItem clear() {
                    type = 0;
                    layoutX = 0;
                    layoutY = 0;
                    textColor = 0;
                    size = 0;
                    unknownFieldData = null;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if (type != 0) {
                        size += CodedOutputByteBufferNano.computeUInt32Size(1, type);
                    }
                    if (layoutX != 0) {
                        size += CodedOutputByteBufferNano.computeUInt32Size(2, layoutX);
                    }
                    if (layoutY != 0) {
                        size += CodedOutputByteBufferNano.computeUInt32Size(3, layoutY);
                    }
                    if (textColor != 0) {
                        size += CodedOutputByteBufferNano.computeUInt32Size(4, textColor);
                    }
                    // this.size is the field, while the bare size on this line is the local
                    // running total.
                    if (this.size != 0) {
                        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.size);
                    }
                    return size;
                }

                @Override
                public DisplayItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                type = input.readUInt32();
                                break;
                            case 16:
                                layoutX = input.readUInt32();
                                break;
                            case 24:
                                layoutY = input.readUInt32();
                                break;
                            case 32:
                                textColor = input.readUInt32();
                                break;
                            // No local named size exists here, so size is the field.
                            case 40:
                                size = input.readUInt32();
                                break;
                            default:
                                if (!super.storeUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                    if (type != 0) {
                        output.writeUInt32(1, type);
                    }
                    if (layoutX != 0) {
                        output.writeUInt32(2, layoutX);
                    }
                    if (layoutY != 0) {
                        output.writeUInt32(3, layoutY);
                    }
                    if (textColor != 0) {
                        output.writeUInt32(4, textColor);
                    }
                    // Without a local of the same name, size here is the field.
                    if (size != 0) {
                        output.writeUInt32(5, size);
                    }
                    super.writeTo(output);
                }

                public static DisplayItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new DisplayItem(), data);
                }

                public static DisplayItem parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new DisplayItem().mergeFrom(input);
                }
            }
        }
    }

    /**
     * Entry in CorpConfig.thirdApp (field 10): byte arrays for text and urls, a uint64 creator id,
     * two uint32 times, an int32 state limited on read to 0 to 2, and a uint32 id.
     */
    final class ThirdApplication extends ExtendableMessageNano<ThirdApplication> {
        private static volatile ThirdApplication[] _emptyArray;
        public byte[] adminUrl;
        public int appState;
        public int createTime;
        public long creatorVid;
        public byte[] intro;
        public byte[] loginType;
        public byte[] logoimage;
        public byte[] name;
        public int thirdappid;
        public int updateTime;
        public byte[] userUrl;

        public ThirdApplication() {
            clear();
        }

        public static ThirdApplication[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThirdApplication[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ThirdApplication parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ThirdApplication().mergeFrom(codedInputByteBufferNano);
        }

        public static ThirdApplication parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ThirdApplication) MessageNano.mergeFrom(new ThirdApplication(), data);
        }

        public ThirdApplication clear() {
            this.name = WireFormatNano.EMPTY_BYTES;
            this.userUrl = WireFormatNano.EMPTY_BYTES;
            this.logoimage = WireFormatNano.EMPTY_BYTES;
            this.intro = WireFormatNano.EMPTY_BYTES;
            this.adminUrl = WireFormatNano.EMPTY_BYTES;
            // Assigning int 0 to the long widens it to 0L.
            this.creatorVid = 0;
            this.createTime = 0;
            this.updateTime = 0;
            this.appState = 0;
            this.thirdappid = 0;
            this.loginType = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
            }
            if (!Arrays.equals(this.userUrl, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.userUrl);
            }
            if (!Arrays.equals(this.logoimage, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.logoimage);
            }
            if (!Arrays.equals(this.intro, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(4, this.intro);
            }
            if (!Arrays.equals(this.adminUrl, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(5, this.adminUrl);
            }
            if (this.creatorVid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(6, this.creatorVid);
            }
            if (this.createTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(7, this.createTime);
            }
            if (this.updateTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(8, this.updateTime);
            }
            if (this.appState != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(9, this.appState);
            }
            if (this.thirdappid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(10, this.thirdappid);
            }
            // Adds field 11's cost only when loginType is non-empty; otherwise it returns the
            // running total.
            return !Arrays.equals(this.loginType, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(11, this.loginType) : computeSerializedSize;
        }

        public ThirdApplication mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = codedInputByteBufferNano.readBytes();
                        break;
                    case 18:
                        this.userUrl = codedInputByteBufferNano.readBytes();
                        break;
                    case 26:
                        this.logoimage = codedInputByteBufferNano.readBytes();
                        break;
                    case 34:
                        this.intro = codedInputByteBufferNano.readBytes();
                        break;
                    case 42:
                        this.adminUrl = codedInputByteBufferNano.readBytes();
                        break;
                    case 48:
                        this.creatorVid = codedInputByteBufferNano.readUInt64();
                        break;
                    case 56:
                        this.createTime = codedInputByteBufferNano.readUInt32();
                        break;
                    case 64:
                        this.updateTime = codedInputByteBufferNano.readUInt32();
                        break;
                    case 72:
                        int position = codedInputByteBufferNano.getPosition();
                        int readInt32 = codedInputByteBufferNano.readInt32();
                        switch (readInt32) {
                            case 0:
                            case 1:
                            case 2:
                                this.appState = readInt32;
                                break;
                            default:
                                // Unknown enum value: keep it as an unknown field
                                codedInputByteBufferNano.rewindToPosition(position);
                                storeUnknownField(codedInputByteBufferNano, readTag);
                                break;
                        }
                        break;
                    case 80:
                        this.thirdappid = codedInputByteBufferNano.readUInt32();
                        break;
                    case 90:
                        this.loginType = codedInputByteBufferNano.readBytes();
                        break;
                    default:
                        // A true result means the unknown field was kept and the loop goes on;
                        // false ends the parse.
                        if (super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.name);
            }
            if (!Arrays.equals(this.userUrl, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.userUrl);
            }
            if (!Arrays.equals(this.logoimage, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.logoimage);
            }
            if (!Arrays.equals(this.intro, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(4, this.intro);
            }
            if (!Arrays.equals(this.adminUrl, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(5, this.adminUrl);
            }
            if (this.creatorVid != 0) {
                codedOutputByteBufferNano.writeUInt64(6, this.creatorVid);
            }
            if (this.createTime != 0) {
                codedOutputByteBufferNano.writeUInt32(7, this.createTime);
            }
            if (this.updateTime != 0) {
                codedOutputByteBufferNano.writeUInt32(8, this.updateTime);
            }
            if (this.appState != 0) {
                codedOutputByteBufferNano.writeInt32(9, this.appState);
            }
            if (this.thirdappid != 0) {
                codedOutputByteBufferNano.writeUInt32(10, this.thirdappid);
            }
            if (!Arrays.equals(this.loginType, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(11, this.loginType);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Message embedded in CorpConfig.urlTransRule (field 94): a list of UrlTransRuleItem entries
     * at field 1 and a list of EventVidItem entries at field 2.
     */
    final class UrlTransRule extends ExtendableMessageNano<UrlTransRule> {
        private static volatile UrlTransRule[] _emptyArray;
        public UrlTransRuleItem[] rulelist;
        public EventVidItem[] vidlist;

        public UrlTransRule() {
            clear();
        }

        public static UrlTransRule[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrlTransRule[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UrlTransRule parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new UrlTransRule().mergeFrom(codedInputByteBufferNano);
        }

        public static UrlTransRule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UrlTransRule) MessageNano.mergeFrom(new UrlTransRule(), data);
        }

        public UrlTransRule clear() {
            this.rulelist = UrlTransRuleItem.emptyArray();
            this.vidlist = EventVidItem.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.rulelist != null && this.rulelist.length > 0) {
                for (int i = 0; i < this.rulelist.length; i++) {
                    UrlTransRuleItem urlTransRuleItem = this.rulelist[i];
                    if (urlTransRuleItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, urlTransRuleItem);
                    }
                }
            }
            if (this.vidlist != null && this.vidlist.length > 0) {
                for (int i2 = 0; i2 < this.vidlist.length; i2++) {
                    EventVidItem eventVidItem = this.vidlist[i2];
                    if (eventVidItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, eventVidItem);
                    }
                }
            }
            return computeSerializedSize;
        }

        /**
         * An if chain takes the place of a switch: tag 10 appends rules, tag 18 appends vid items,
         * and anything else is stored as unknown data.
         */
        public UrlTransRule mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (readTag != 18) {
                        if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                    } else {
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                        int i = this.vidlist == null ? 0 : this.vidlist.length;
                        EventVidItem[] eventVidItemArr = new EventVidItem[(repeatedFieldArrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.vidlist, 0, eventVidItemArr, 0, i);
                        }
                        // Fills every slot but the last, consuming the next tag-18 tag after each
                        // read. i2 is a copy of i used for the bound test.
                        while (true) {
                            int i2 = i;
                            if (i2 >= eventVidItemArr.length - 1) {
                                break;
                            }
                            eventVidItemArr[i2] = new EventVidItem();
                            codedInputByteBufferNano.readMessage(eventVidItemArr[i2]);
                            codedInputByteBufferNano.readTag();
                            i = i2 + 1;
                        }
                        // eventVidItemArr.length - 1 is the slot where the loop stopped, since the
                        // loop ends when i reaches it.
                        eventVidItemArr[eventVidItemArr.length - 1] = new EventVidItem();
                        codedInputByteBufferNano.readMessage(eventVidItemArr[eventVidItemArr.length - 1]);
                        this.vidlist = eventVidItemArr;
                    }
                } else {
                    int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    int i3 = this.rulelist == null ? 0 : this.rulelist.length;
                    UrlTransRuleItem[] urlTransRuleItemArr = new UrlTransRuleItem[(repeatedFieldArrayLength2 + i3)];
                    if (i3 != 0) {
                        System.arraycopy(this.rulelist, 0, urlTransRuleItemArr, 0, i3);
                    }
                    while (true) {
                        int i4 = i3;
                        if (i4 >= urlTransRuleItemArr.length - 1) {
                            break;
                        }
                        urlTransRuleItemArr[i4] = new UrlTransRuleItem();
                        codedInputByteBufferNano.readMessage(urlTransRuleItemArr[i4]);
                        codedInputByteBufferNano.readTag();
                        i3 = i4 + 1;
                    }
                    urlTransRuleItemArr[urlTransRuleItemArr.length - 1] = new UrlTransRuleItem();
                    codedInputByteBufferNano.readMessage(urlTransRuleItemArr[urlTransRuleItemArr.length - 1]);
                    this.rulelist = urlTransRuleItemArr;
                }
            }
        }

        /**
         * Rules go out before vid items, following their field numbers.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.rulelist != null && this.rulelist.length > 0) {
                for (int i = 0; i < this.rulelist.length; i++) {
                    UrlTransRuleItem urlTransRuleItem = this.rulelist[i];
                    if (urlTransRuleItem != null) {
                        codedOutputByteBufferNano.writeMessage(1, urlTransRuleItem);
                    }
                }
            }
            if (this.vidlist != null && this.vidlist.length > 0) {
                for (int i2 = 0; i2 < this.vidlist.length; i2++) {
                    EventVidItem eventVidItem = this.vidlist[i2];
                    if (eventVidItem != null) {
                        codedOutputByteBufferNano.writeMessage(2, eventVidItem);
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Entry in UrlTransRule.rulelist: two byte arrays and a uint32 type.
     */
    final class UrlTransRuleItem extends ExtendableMessageNano<UrlTransRuleItem> {
        private static volatile UrlTransRuleItem[] _emptyArray;
        public byte[] newurl;
        public byte[] oldhost;
        public int type;

        public UrlTransRuleItem() {
            clear();
        }

        public static UrlTransRuleItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrlTransRuleItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UrlTransRuleItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new UrlTransRuleItem().mergeFrom(codedInputByteBufferNano);
        }

        public static UrlTransRuleItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UrlTransRuleItem) MessageNano.mergeFrom(new UrlTransRuleItem(), data);
        }

        public UrlTransRuleItem clear() {
            this.oldhost = WireFormatNano.EMPTY_BYTES;
            this.newurl = WireFormatNano.EMPTY_BYTES;
            this.type = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!Arrays.equals(this.oldhost, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(1, this.oldhost);
            }
            if (!Arrays.equals(this.newurl, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.newurl);
            }
            // Adds field 3 only when type is nonzero; a type of 0 costs nothing.
            return this.type != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(3, this.type) : computeSerializedSize;
        }

        /**
         * Tags 10, 18 and 24 are fields 1, 2 and 3; the nested ifs dispatch the same way a switch
         * would.
         */
        public UrlTransRuleItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (readTag != 18) {
                        if (readTag != 24) {
                            if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                                return this;
                            }
                        } else {
                            this.type = codedInputByteBufferNano.readUInt32();
                        }
                    } else {
                        this.newurl = codedInputByteBufferNano.readBytes();
                    }
                } else {
                    this.oldhost = codedInputByteBufferNano.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!Arrays.equals(this.oldhost, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.oldhost);
            }
            if (!Arrays.equals(this.newurl, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.newurl);
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeUInt32(3, this.type);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }
  /**
   * Message embedded in CorpConfig.voipAbtestConfig (field 167) with two bools. The first defaults
   * to true, so only a false value reaches the wire.
   */
  final class VoipAbTestConfig extends
      ExtendableMessageNano<VoipAbTestConfig> {
    private static volatile VoipAbTestConfig[] _emptyArray;
    public static VoipAbTestConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VoipAbTestConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool reset_long_link_when_in_call = 1 [default = true];
    public boolean resetLongLinkWhenInCall;

    // optional bool clear_all_sync_cache_when_in_call = 2 [default = false];
    public boolean clearAllSyncCacheWhenInCall;

    public VoipAbTestConfig() {
      clear();
    }

    public VoipAbTestConfig clear() {
      resetLongLinkWhenInCall = true;
      clearAllSyncCacheWhenInCall = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * A fresh instance costs 0 bytes, and setting resetLongLinkWhenInCall to false costs 2.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (resetLongLinkWhenInCall != true) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, resetLongLinkWhenInCall);
      }
      if (clearAllSyncCacheWhenInCall != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, clearAllSyncCacheWhenInCall);
      }
      return size;
    }

    /**
     * Tags 8 and 16 are fields 1 and 2; a missing field 1 leaves the true default from clear().
     */
    @Override
    public VoipAbTestConfig mergeFrom(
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
          case 8: {
            resetLongLinkWhenInCall = input.readBool();
            break;
          }
          case 16: {
            clearAllSyncCacheWhenInCall = input.readBool();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (resetLongLinkWhenInCall != true) {
        output.writeBool(1, resetLongLinkWhenInCall);
      }
      if (clearAllSyncCacheWhenInCall != false) {
        output.writeBool(2, clearAllSyncCacheWhenInCall);
      }
      super.writeTo(output);
    }

    public static VoipAbTestConfig parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VoipAbTestConfig(), data);
    }

    public static VoipAbTestConfig parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new VoipAbTestConfig().mergeFrom(input);
    }
  }
  /**
   * Message embedded in CorpConfig.checkinContrlInfo (field 107): a flag and a uint32.
   */
  final class WXCheckInContrlInfo extends
      ExtendableMessageNano<WXCheckInContrlInfo> {
    private static volatile WXCheckInContrlInfo[] _emptyArray;
    public static WXCheckInContrlInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WXCheckInContrlInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool bShow = 1;
    public boolean bShow;

    // optional uint32 showLocation = 2;
    public int showLocation;

    public WXCheckInContrlInfo() {
      clear();
    }

    public WXCheckInContrlInfo clear() {
      bShow = false;
      showLocation = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (bShow != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, bShow);
      }
      if (showLocation != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, showLocation);
      }
      return size;
    }

    @Override
    public WXCheckInContrlInfo mergeFrom(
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
          case 8: {
            bShow = input.readBool();
            break;
          }
          case 16: {
            showLocation = input.readUInt32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (bShow != false) {
        output.writeBool(1, bShow);
      }
      if (showLocation != 0) {
        output.writeUInt32(2, showLocation);
      }
      super.writeTo(output);
    }

    public static WXCheckInContrlInfo parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WXCheckInContrlInfo(), data);
    }

    public static WXCheckInContrlInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WXCheckInContrlInfo().mergeFrom(input);
    }
  }
  /**
   * Message embedded in CorpConfig.webTrafficReportConfig (field 181), holding one uint64 list
   * that is written unpacked and read in both forms.
   */
  final class WebTrafficReportConfig extends
      ExtendableMessageNano<WebTrafficReportConfig> {
    private static volatile WebTrafficReportConfig[] _emptyArray;
    public static WebTrafficReportConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WebTrafficReportConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated uint64 corpappids = 1;
    public long[] corpappids;

    public WebTrafficReportConfig() {
      clear();
    }

    public WebTrafficReportConfig clear() {
      corpappids = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * One tag byte per element. For example, three ids of 1, 1000 and 1 cost 3 + (1 + 2 + 1) = 7
     * bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (corpappids != null && corpappids.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < corpappids.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(corpappids[i]);
        }
        size += dataSize;
        size += 1 * corpappids.length;
      }
      return size;
    }

    @Override
    public WebTrafficReportConfig mergeFrom(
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
          case 8: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 8);
            int i = corpappids == null ? 0 : corpappids.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(corpappids, 0, newArray, 0, i);
            }
            for(; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            corpappids = newArray;
            break;
          }
          // Packed block of field 1 (tag 10); its values are appended to those already held.
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // First pass to compute array length.
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = corpappids == null ? 0 : corpappids.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(corpappids, 0, newArray, 0, i);
            }
            for(; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            corpappids = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (corpappids != null && corpappids.length > 0) {
        for (int i = 0; i < corpappids.length; i++) {
          output.writeUInt64(1, corpappids[i]);
        }
      }
      super.writeTo(output);
    }

    public static WebTrafficReportConfig parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WebTrafficReportConfig(), data);
    }

    public static WebTrafficReportConfig parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WebTrafficReportConfig().mergeFrom(input);
    }
  }
  /**
   * Single-field message: a uint64 quota, omitted at 0.
   */
  final class WelfareClientMngHBExtraInfo extends
      ExtendableMessageNano<WelfareClientMngHBExtraInfo> {
    private static volatile WelfareClientMngHBExtraInfo[] _emptyArray;
    public static WelfareClientMngHBExtraInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WelfareClientMngHBExtraInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 quota = 1;
    public long quota;

    public WelfareClientMngHBExtraInfo() {
      clear();
    }

    public WelfareClientMngHBExtraInfo clear() {
      quota = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * A quota of 1000 costs 1 + 2 = 3 bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (quota != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, quota);
      }
      return size;
    }

    @Override
    public WelfareClientMngHBExtraInfo mergeFrom(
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
          case 8: {
            quota = input.readUInt64();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (quota != 0L) {
        output.writeUInt64(1, quota);
      }
      super.writeTo(output);
    }

    public static WelfareClientMngHBExtraInfo parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WelfareClientMngHBExtraInfo(), data);
    }

    public static WelfareClientMngHBExtraInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WelfareClientMngHBExtraInfo().mergeFrom(input);
    }
  }
  /**
   * Entry in CorpConfig.welfareInfos (field 124): two flags, a uint32 type and a byte array.
   */
  final class WelfareClientMngInfo extends
      ExtendableMessageNano<WelfareClientMngInfo> {
    private static volatile WelfareClientMngInfo[] _emptyArray;
    public static WelfareClientMngInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WelfareClientMngInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool isEnable = 1;
    public boolean isenable;

    // optional bool isRankEnable = 2;
    public boolean isrankenable;

    // optional uint32 Type = 3;
    public int type;

    // optional bytes extrainfo = 4;
    public byte[] extrainfo;

    public WelfareClientMngInfo() {
      clear();
    }

    public WelfareClientMngInfo clear() {
      isenable = false;
      isrankenable = false;
      type = 0;
      extrainfo = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (isenable != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, isenable);
      }
      if (isrankenable != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, isrankenable);
      }
      if (type != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(3, type);
      }
      if (!java.util.Arrays.equals(extrainfo, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(4, extrainfo);
      }
      return size;
    }

    @Override
    public WelfareClientMngInfo mergeFrom(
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
          case 8: {
            isenable = input.readBool();
            break;
          }
          case 16: {
            isrankenable = input.readBool();
            break;
          }
          case 24: {
            type = input.readUInt32();
            break;
          }
          case 34: {
            extrainfo = input.readBytes();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (isenable != false) {
        output.writeBool(1, isenable);
      }
      if (isrankenable != false) {
        output.writeBool(2, isrankenable);
      }
      if (type != 0) {
        output.writeUInt32(3, type);
      }
      if (!java.util.Arrays.equals(extrainfo, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, extrainfo);
      }
      super.writeTo(output);
    }

    public static WelfareClientMngInfo parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WelfareClientMngInfo(), data);
    }

    public static WelfareClientMngInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WelfareClientMngInfo().mergeFrom(input);
    }
  }
  /**
   * Entry in CorpConfig.options (field 116): a key and a value, both strings that must stay
   * non-null for the equals checks.
   */
  final class config_option extends
      ExtendableMessageNano<config_option> {
    private static volatile config_option[] _emptyArray;
    public static config_option[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new config_option[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string key = 1;
    public String key;

    // optional string value = 2;
    public String value;

    public config_option() {
      clear();
    }

    public config_option clear() {
      key = "";
      value = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * For example, a key "a" and a value "bc" cost (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!key.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, key);
      }
      if (!value.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, value);
      }
      return size;
    }

    @Override
    public config_option mergeFrom(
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
          case 10: {
            key = input.readString();
            break;
          }
          case 18: {
            value = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!key.equals("")) {
        output.writeString(1, key);
      }
      if (!value.equals("")) {
        output.writeString(2, value);
      }
      super.writeTo(output);
    }

    public static config_option parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new config_option(), data);
    }

    public static config_option parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new config_option().mergeFrom(input);
    }
  }
}
