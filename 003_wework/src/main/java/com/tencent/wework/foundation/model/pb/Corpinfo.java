package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Corpinfo {

  public final int CONTROL_CLOSED = 1;
  public final int CONTROL_OPENED = 2;
  /**
   * STATUS_* values are distinct powers of two and can be combined with bitwise OR; note the gap
   * between 1024 and 8192.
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
  public final int STATUS_OPENAPI_SYNC_EDIT = 524288;
  public final int STATUS_OPEN3RD_SYNC = 8192;
  public final int STATUS_BIZ_MAIL_CORP_ENABLE = 2097152;
  public final int STATUS_MODIFIED_CORPNAME = 1048576;
  public final int STATUS_IMPORT_WX_ROMM_MEMBER = 536870912;
  public final int STATUS_NEWBIZMAIL_BIND = 4194304;
  public final int STATUS_NEWBIZMAIL_NO_DOMAIN = 1073741824;
  /**
   * RESERVE0_* flags are also single bits, including RESERVED0_EVER_SAVE_TIME_180_DAYS at 4.
   */
  public final int RESERVE0_MODIFY_CORPAPP_GROUP = 1;
  public final int RESERVE0_NEWBIZMAIL_WITH_WXPLUGIN = 2;
  public final int RESERVE0_WITH_100_WX_ROOM_MEMBER = 16;
  public final int RESERVE0_REACH_MAX_LIMIT_OF_CUSTOMER = 32;
  public final int RESERVE0_HIDE_ADD_THIRDAPP_ENTRY = 128;
  public final int RESERVED0_EVER_SAVE_TIME_180_DAYS = 4;
  public final int IsLocalFileEncrypt = 6;
  public final int ios_white_app_url = 1;
  public final int can_open_appstore = 2;
  public final int doc_discuss_disable = 7;
  public final int doc_discuss_disable_tcnt = 8;
  public final int experience_customer_time = 5;
  public final int quick_load_conv_threshold = 4;
  public final int is_open_face_detect = 9;
  public final int APP_CLOSED = 0;
  public final int APP_OPENED = 1;
  public final int APP_HALF_CLOSE = 2;
  public final int THIRDAPPID_8000RTX = 1;
  public final int BindCorpUnknow = 0;
  public final int BindCorpBizmail = 1;
  public final int BindCorpQYH = 2;
  public final int EN_ICON_URL = 1;
  public final int EN_ICON_ROOM = 2;
  public final int EN_ICON_KEFU = 3;
  public final int UrlTransRuleType_H5 = 0;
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
  public final int CORP_LICENSE_UNCOMMIT = 1;
  public final int CORP_LICENSE_ING = 2;
  public final int CORP_LICENSE_SUCC = 3;
  public final int CORP_LICENSE_FAIL = 4;
  public final int AttrInfoLanguageType_CHINESE_SIMPLIFIED = 0;
  public final int AttrInfoLanguageType_ENGLISH = 1;
  public final int AttrInfoLanguageType_CHINESE_TRADITIONAL = 2;
  public final int MEMBER = 1;
  public final int SUB_ADMIN = 2;
  public final int SUPER_ADMIN = 3;
  public final int Type_JobSummar_User = 1;
  public final int Type_JobSummar_Admin = 2;
  public final int Type_JobSummar_Leader = 3;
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
  public final int NATIVE = 1;
  public final int MESSAGE = 3;
  public final int H5 = 2;
  /**
   * Close flags are bits, so 1 | 2 = 3 closes both voip and file transfer; 0 closes nothing.
   */
  public final int CorpEntranceCloseFlag_None = 0;
  public final int CorpEntranceCloseFlag_Voip = 1;
  public final int CorpEntranceCloseFlag_FileTransfer = 2;
  public final int CorpEntranceCloseFlag_ChatUnAgree = 4;
  public final int client_show_main_xcx = 3;
  public final int ENGLISH = 2;
  public final int CHINESE = 1;
  public final int exDefaultField_Job = 1;


  public static final class AdminCorpConfigPart extends ExtendableMessageNano<AdminCorpConfigPart> {

    /**
     * Volatile so the double-checked lazy init in emptyArray publishes the shared array to other
     * threads.
     */
    private static volatile AdminCorpConfigPart[] _emptyArray;
    public int msgSaveTime;
    public int bigRoomSize;
    public boolean bRoomOpen;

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
     * Starts from the same defaults clear() sets, so a new instance serializes to zero bytes.
     */
    public AdminCorpConfigPart() {
      clear();
    }

    public AdminCorpConfigPart clear() {
      msgSaveTime = 0;
      bigRoomSize = 0;
      bRoomOpen = false;
      unknownFieldData = null;
      // -1 marks the cached serialized size as stale so it is recomputed after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero and false are defaults and are not written; computeSerializedSize must skip exactly
      // the same fields or the reported size will not match the written bytes.
      if (msgSaveTime != 0) {
        output.writeUInt32(1, msgSaveTime);
      }

      if (bigRoomSize != 0) {
        output.writeUInt32(2, bigRoomSize);
      }

      if (bRoomOpen != false) {
        output.writeBool(3, bRoomOpen);
      }

      // Writes any unknown fields captured by mergeFrom after the known ones.
      super.writeTo(output);
    }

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
     * Merges into this instance, so fields absent from the input keep their current values.
     */
    @Override
    public AdminCorpConfigPart mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        // A tag of 0 means the input is exhausted, which ends a normal parse.
        case 0:
          {
            return this;
          }

        default:
          {
            // Unknown tags are kept so that super.writeTo re-emits them; a false return means an
            // end-group tag was read, so parsing of this message stops there.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }

            break;
          }

        // Tag equals field number shifted left three bits plus wire type 0 (varint): field 1 gives
        // 8, field 2 gives 16, field 3 gives 24. A repeated field number overwrites the earlier
        // value, so the last one wins.
        case 8:
          {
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
            bRoomOpen = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes; an empty array yields all
     * defaults.
     */
    public static AdminCorpConfigPart parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return (AdminCorpConfigPart) MessageNano.mergeFrom(new AdminCorpConfigPart(), data);
    }

    public static AdminCorpConfigPart parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new AdminCorpConfigPart().mergeFrom(input);
    }
  }
}
