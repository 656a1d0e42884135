package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Protobuf nano messages of WwRichmessage. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface WwRichmessage {

  Extension<AdminMessage, AppMarketInfoMessage> aPPMARKETINFOMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, AppMarketInfoMessage.class, 8002L);

  Extension<LinkMessage, ApprovalShareMessage> aPPROVALSHAREDMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, ApprovalShareMessage.class, 8002L);

  Extension<API_TextCard, ShowAppSettingMessage> app =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, ShowAppSettingMessage.class, 8002L);

  Extension<LinkMessage, BusinessCardShareMessage> cARDSHAREDMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, BusinessCardShareMessage.class, 8010L);

  Extension<API_TextCard, Long> corpid =
      Extension.createPrimitiveTyped(Extension.TYPE_INT64, Long.class, 8008L);

  Extension<LinkMessage, DocumentMessage> dOCUMENTMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, DocumentMessage.class, 8018L);

  Extension<ForwardMessage, FileMessage> fILEMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, FileMessage.class, 8002L);

  Extension<AdminMessage, ItilHbAndAllPushMessage> iTILHBALLPUSHMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, ItilHbAndAllPushMessage.class, 8010L);

  Extension<LinkMessage, TcntDocumentMessage> mAILTCNTDOCUMENTMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, TcntDocumentMessage.class, 8026L);

  Extension<LinkMessage, TcntDocumentMessage> nEWTCNTDOCUMENTMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, TcntDocumentMessage.class, 8034L);

  Extension<LinkMessage, RegisterServiceCorpMessage> sERVICECORPMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, RegisterServiceCorpMessage.class, 8042L);

  Extension<ForwardMessage, VideoMessage> vIDEOMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, VideoMessage.class, 8010L);

  Extension<LinkMessage, WeAppMessage> wEAPPMESSAGE =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, WeAppMessage.class, 8050L);

  Extension<LinkMessage, WorkLogRecordShareMessage> wORKLOGSHAREDMESSAGEV2 =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, WorkLogRecordShareMessage.class, 8058L);

  Extension<AdminMessage, WrongIntoCorpMsg> wrongIntoCorpMsg =
      Extension.createMessageTyped(Extension.TYPE_MESSAGE, WrongIntoCorpMsg.class, 8018L);

  public static final class API_SelectCard extends ExtendableMessageNano<API_SelectCard> {
    private static volatile API_SelectCard[] _emptyArray;
    public long businessid;
    public long cardid;
    public int cardstatus;
    public byte[] cardtitle;
    public int from;
    public API_SelectCard.SelectItem[] items;

    public static API_SelectCard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new API_SelectCard[0];
          }
        }
      }
      return _emptyArray;
    }

    public API_SelectCard() {
      clear();
    }

    public API_SelectCard clear() {
      this.businessid = 0L;
      this.cardid = 0L;
      this.cardstatus = 0;
      this.cardtitle = WireFormatNano.EMPTY_BYTES;
      this.from = 0;
      this.items = API_SelectCard.SelectItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.businessid != 0L) {
        output.writeInt64(1, this.businessid);
      }
      if (this.cardid != 0L) {
        output.writeInt64(2, this.cardid);
      }
      if (this.cardstatus != 0) {
        output.writeInt32(3, this.cardstatus);
      }
      if (!Arrays.equals(this.cardtitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.cardtitle);
      }
      if (this.from != 0) {
        output.writeInt32(5, this.from);
      }
      if (this.items != null && this.items.length > 0) {
        for (API_SelectCard.SelectItem element : this.items) {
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
      if (this.businessid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.businessid);
      }
      if (this.cardid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.cardid);
      }
      if (this.cardstatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.cardstatus);
      }
      if (!Arrays.equals(this.cardtitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.cardtitle);
      }
      if (this.from != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.from);
      }
      if (this.items != null && this.items.length > 0) {
        for (API_SelectCard.SelectItem element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      return size;
    }

    @Override
    public API_SelectCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.businessid = input.readInt64();
          break;
        }
        case 16: {
          this.cardid = input.readInt64();
          break;
        }
        case 24: {
          this.cardstatus = input.readInt32();
          break;
        }
        case 34: {
          this.cardtitle = input.readBytes();
          break;
        }
        case 40: {
          this.from = input.readInt32();
          break;
        }
        case 50: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.items == null ? 0 : this.items.length;
          API_SelectCard.SelectItem[] newArray = new API_SelectCard.SelectItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new API_SelectCard.SelectItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new API_SelectCard.SelectItem();
          input.readMessage(newArray[i]);
          this.items = newArray;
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

    public static API_SelectCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new API_SelectCard(), data);
    }

    public static API_SelectCard parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new API_SelectCard().mergeFrom(input);
    }

    public static final class Option extends ExtendableMessageNano<Option> {
      private static volatile Option[] _emptyArray;
      public int optionid;
      public byte[] optionword;

      public static Option[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Option[0];
            }
          }
        }
        return _emptyArray;
      }

      public Option() {
        clear();
      }

      public Option clear() {
        this.optionid = 0;
        this.optionword = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.optionid != 0) {
          output.writeInt32(1, this.optionid);
        }
        if (!Arrays.equals(this.optionword, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, this.optionword);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.optionid != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, this.optionid);
        }
        if (!Arrays.equals(this.optionword, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(2, this.optionword);
        }
        return size;
      }

      @Override
      public Option mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 8: {
            this.optionid = input.readInt32();
            break;
          }
          case 18: {
            this.optionword = input.readBytes();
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

      public static Option parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Option(), data);
      }

      public static Option parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Option().mergeFrom(input);
      }
    }

    public static final class SelectItem extends ExtendableMessageNano<SelectItem> {
      private static volatile SelectItem[] _emptyArray;
      public int[] chosenids;
      public long itemid;
      public byte[] itemtitle;
      public int mode;
      public API_SelectCard.Option[] options;

      public static SelectItem[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SelectItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public SelectItem() {
        clear();
      }

      public SelectItem clear() {
        this.chosenids = WireFormatNano.EMPTY_INT_ARRAY;
        this.itemid = 0L;
        this.itemtitle = WireFormatNano.EMPTY_BYTES;
        this.mode = 0;
        this.options = API_SelectCard.Option.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.chosenids != null && this.chosenids.length > 0) {
          for (int element : this.chosenids) {
            output.writeInt32(1, element);
          }
        }
        if (this.itemid != 0L) {
          output.writeInt64(2, this.itemid);
        }
        if (!Arrays.equals(this.itemtitle, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, this.itemtitle);
        }
        if (this.mode != 0) {
          output.writeInt32(4, this.mode);
        }
        if (this.options != null && this.options.length > 0) {
          for (API_SelectCard.Option element : this.options) {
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
        if (this.chosenids != null && this.chosenids.length > 0) {
          int dataSize = 0;
          for (int element : this.chosenids) {
            dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
          }
          size += dataSize + 1 * this.chosenids.length;
        }
        if (this.itemid != 0L) {
          size += CodedOutputByteBufferNano.computeInt64Size(2, this.itemid);
        }
        if (!Arrays.equals(this.itemtitle, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, this.itemtitle);
        }
        if (this.mode != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(4, this.mode);
        }
        if (this.options != null && this.options.length > 0) {
          for (API_SelectCard.Option element : this.options) {
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(5, element);
            }
          }
        }
        return size;
      }

      @Override
      public SelectItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 8: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            int i = this.chosenids == null ? 0 : this.chosenids.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.chosenids, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            this.chosenids = newArray;
            break;
          }
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.chosenids == null ? 0 : this.chosenids.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.chosenids, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            this.chosenids = newArray;
            input.popLimit(limit);
            break;
          }
          case 16: {
            this.itemid = input.readInt64();
            break;
          }
          case 26: {
            this.itemtitle = input.readBytes();
            break;
          }
          case 32: {
            this.mode = input.readInt32();
            break;
          }
          case 42: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            int i = this.options == null ? 0 : this.options.length;
            API_SelectCard.Option[] newArray = new API_SelectCard.Option[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.options, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new API_SelectCard.Option();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new API_SelectCard.Option();
            input.readMessage(newArray[i]);
            this.options = newArray;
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

      public static SelectItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SelectItem(), data);
      }

      public static SelectItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SelectItem().mergeFrom(input);
      }
    }
  }

  public static final class API_TaskCard extends ExtendableMessageNano<API_TaskCard> {
    private static volatile API_TaskCard[] _emptyArray;
    public API_TaskCard_Button[] buttons;
    public long cardId;
    public int clickButtonid;
    public byte[] linkUrl;
    public byte[] title;

    public static API_TaskCard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new API_TaskCard[0];
          }
        }
      }
      return _emptyArray;
    }

    public API_TaskCard() {
      clear();
    }

    public API_TaskCard clear() {
      this.buttons = API_TaskCard_Button.emptyArray();
      this.cardId = 0L;
      this.clickButtonid = 0;
      this.linkUrl = WireFormatNano.EMPTY_BYTES;
      this.title = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.buttons != null && this.buttons.length > 0) {
        for (API_TaskCard_Button element : this.buttons) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.cardId != 0L) {
        output.writeInt64(2, this.cardId);
      }
      if (this.clickButtonid != 0) {
        output.writeInt32(3, this.clickButtonid);
      }
      if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.linkUrl);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.title);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.buttons != null && this.buttons.length > 0) {
        for (API_TaskCard_Button element : this.buttons) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.cardId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.cardId);
      }
      if (this.clickButtonid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.clickButtonid);
      }
      if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.linkUrl);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.title);
      }
      return size;
    }

    @Override
    public API_TaskCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.buttons == null ? 0 : this.buttons.length;
          API_TaskCard_Button[] newArray = new API_TaskCard_Button[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.buttons, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new API_TaskCard_Button();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new API_TaskCard_Button();
          input.readMessage(newArray[i]);
          this.buttons = newArray;
          break;
        }
        case 16: {
          this.cardId = input.readInt64();
          break;
        }
        case 24: {
          this.clickButtonid = input.readInt32();
          break;
        }
        case 34: {
          this.linkUrl = input.readBytes();
          break;
        }
        case 42: {
          this.title = input.readBytes();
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

    public static API_TaskCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new API_TaskCard(), data);
    }

    public static API_TaskCard parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new API_TaskCard().mergeFrom(input);
    }
  }

  public static final class API_TaskCardV2 extends ExtendableMessageNano<API_TaskCardV2> {
    private static volatile API_TaskCardV2[] _emptyArray;
    public byte[] taskId;
    public API_TaskCard_ButtonV2[] buttons;

    public static API_TaskCardV2[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new API_TaskCardV2[0];
          }
        }
      }
      return _emptyArray;
    }

    public API_TaskCardV2() {
      clear();
    }

    public API_TaskCardV2 clear() {
      this.taskId = WireFormatNano.EMPTY_BYTES;
      this.buttons = API_TaskCard_ButtonV2.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.taskId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.taskId);
      }
      if (this.buttons != null && this.buttons.length > 0) {
        for (int i = 0; i < this.buttons.length; i++) {
          API_TaskCard_ButtonV2 element = this.buttons[i];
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
      if (!Arrays.equals(this.taskId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.taskId);
      }
      if (this.buttons != null && this.buttons.length > 0) {
        for (int i = 0; i < this.buttons.length; i++) {
          API_TaskCard_ButtonV2 element = this.buttons[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public API_TaskCardV2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.taskId = input.readBytes();
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.buttons == null ? 0 : this.buttons.length;
          API_TaskCard_ButtonV2[] newArray = new API_TaskCard_ButtonV2[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.buttons, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new API_TaskCard_ButtonV2();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new API_TaskCard_ButtonV2();
          input.readMessage(newArray[i]);
          this.buttons = newArray;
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

    public static API_TaskCardV2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new API_TaskCardV2(), data);
    }

    public static API_TaskCardV2 parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new API_TaskCardV2().mergeFrom(input);
    }
  }

  public static final class API_TaskCard_Button extends ExtendableMessageNano<API_TaskCard_Button> {
    private static volatile API_TaskCard_Button[] _emptyArray;
    public int buttonid;
    public String buttonname;
    public int buttonnameColour;
    public String displacename;
    public int type;
    public String url;

    public static API_TaskCard_Button[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new API_TaskCard_Button[0];
          }
        }
      }
      return _emptyArray;
    }

    public API_TaskCard_Button() {
      clear();
    }

    public API_TaskCard_Button clear() {
      this.buttonid = 0;
      this.buttonname = "";
      this.buttonnameColour = 0;
      this.displacename = "";
      this.type = 0;
      this.url = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.buttonid != 0) {
        output.writeInt32(1, this.buttonid);
      }
      if (!this.buttonname.equals("")) {
        output.writeString(2, this.buttonname);
      }
      if (this.buttonnameColour != 0) {
        output.writeInt32(3, this.buttonnameColour);
      }
      if (!this.displacename.equals("")) {
        output.writeString(4, this.displacename);
      }
      if (this.type != 0) {
        output.writeInt32(5, this.type);
      }
      if (!this.url.equals("")) {
        output.writeString(6, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.buttonid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.buttonid);
      }
      if (!this.buttonname.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.buttonname);
      }
      if (this.buttonnameColour != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.buttonnameColour);
      }
      if (!this.displacename.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.displacename);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.type);
      }
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.url);
      }
      return size;
    }

    @Override
    public API_TaskCard_Button mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.buttonid = input.readInt32();
          break;
        }
        case 18: {
          this.buttonname = input.readString();
          break;
        }
        case 24: {
          this.buttonnameColour = input.readInt32();
          break;
        }
        case 34: {
          this.displacename = input.readString();
          break;
        }
        case 40: {
          this.type = input.readInt32();
          break;
        }
        case 50: {
          this.url = input.readString();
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

    public static API_TaskCard_Button parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new API_TaskCard_Button(), data);
    }

    public static API_TaskCard_Button parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new API_TaskCard_Button().mergeFrom(input);
    }
  }

  public static final class API_TaskCard_ButtonV2 extends ExtendableMessageNano<API_TaskCard_ButtonV2> {
    private static volatile API_TaskCard_ButtonV2[] _emptyArray;
    public byte[] key;
    public int name;
    public boolean nameBold;
    public int nameColor;

    public static API_TaskCard_ButtonV2[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new API_TaskCard_ButtonV2[0];
          }
        }
      }
      return _emptyArray;
    }

    public API_TaskCard_ButtonV2() {
      clear();
    }

    public API_TaskCard_ButtonV2 clear() {
      this.key = WireFormatNano.EMPTY_BYTES;
      this.name = 0;
      this.nameBold = false;
      this.nameColor = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.key);
      }
      if (this.name != 0) {
        output.writeInt32(2, this.name);
      }
      if (this.nameBold) {
        output.writeBool(3, this.nameBold);
      }
      if (this.nameColor != 0) {
        output.writeInt32(4, this.nameColor);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
      }
      if (this.name != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.name);
      }
      if (this.nameBold) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.nameBold);
      }
      if (this.nameColor != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.nameColor);
      }
      return size;
    }

    @Override
    public API_TaskCard_ButtonV2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.key = input.readBytes();
          break;
        }
        case 16: {
          this.name = input.readInt32();
          break;
        }
        case 24: {
          this.nameBold = input.readBool();
          break;
        }
        case 32: {
          this.nameColor = input.readInt32();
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

    public static API_TaskCard_ButtonV2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new API_TaskCard_ButtonV2(), data);
    }

    public static API_TaskCard_ButtonV2 parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new API_TaskCard_ButtonV2().mergeFrom(input);
    }
  }

  public static final class API_TextCard extends ExtendableMessageNano<API_TextCard> {
    private static volatile API_TextCard[] _emptyArray;
    public int actionType;
    public byte[] url;
    public boolean hideBtn;
    public long[] vids;

    public static API_TextCard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new API_TextCard[0];
          }
        }
      }
      return _emptyArray;
    }

    public API_TextCard() {
      clear();
    }

    public API_TextCard clear() {
      this.actionType = 0;
      this.url = WireFormatNano.EMPTY_BYTES;
      this.hideBtn = false;
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.actionType != 0) {
        output.writeInt32(1, this.actionType);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.url);
      }
      if (this.hideBtn) {
        output.writeBool(3, this.hideBtn);
      }
      if (this.vids != null && this.vids.length > 0) {
        for (long element : this.vids) {
          output.writeInt64(4, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.actionType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.actionType);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.url);
      }
      if (this.hideBtn) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.hideBtn);
      }
      if (this.vids != null && this.vids.length > 0) {
        int dataSize = 0;
        for (long element : this.vids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vids.length;
      }
      return size;
    }

    @Override
    public API_TextCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.actionType = input.readInt32();
          break;
        }
        case 18: {
          this.url = input.readBytes();
          break;
        }
        case 24: {
          this.hideBtn = input.readBool();
          break;
        }
        case 32: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
          int i = this.vids == null ? 0 : this.vids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.vids = newArray;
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
          int i = this.vids == null ? 0 : this.vids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.vids = newArray;
          input.popLimit(limit);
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

    public static API_TextCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new API_TextCard(), data);
    }

    public static API_TextCard parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new API_TextCard().mergeFrom(input);
    }
  }

  public static final class AdminMessage extends ExtendableMessageNano<AdminMessage> {
    private static volatile AdminMessage[] _emptyArray;
    public byte[] avatarUrl;
    public byte[] cardTag;
    public byte[] appNativeAction;
    public WeAppMessage weappInfo;
    public byte[] h5Link;
    public OsslogInfo osslogInfo;
    public int contentType;

    public static AdminMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AdminMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public AdminMessage() {
      clear();
    }

    public AdminMessage clear() {
      this.avatarUrl = WireFormatNano.EMPTY_BYTES;
      this.cardTag = WireFormatNano.EMPTY_BYTES;
      this.appNativeAction = WireFormatNano.EMPTY_BYTES;
      this.weappInfo = null;
      this.h5Link = WireFormatNano.EMPTY_BYTES;
      this.osslogInfo = null;
      this.contentType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.avatarUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.avatarUrl);
      }
      if (!Arrays.equals(this.cardTag, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.cardTag);
      }
      if (!Arrays.equals(this.appNativeAction, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.appNativeAction);
      }
      if (this.weappInfo != null) {
        output.writeMessage(4, this.weappInfo);
      }
      if (!Arrays.equals(this.h5Link, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.h5Link);
      }
      if (this.osslogInfo != null) {
        output.writeMessage(6, this.osslogInfo);
      }
      if (this.contentType != 0) {
        output.writeInt32(7, this.contentType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.avatarUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.avatarUrl);
      }
      if (!Arrays.equals(this.cardTag, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.cardTag);
      }
      if (!Arrays.equals(this.appNativeAction, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.appNativeAction);
      }
      if (this.weappInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.weappInfo);
      }
      if (!Arrays.equals(this.h5Link, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.h5Link);
      }
      if (this.osslogInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.osslogInfo);
      }
      if (this.contentType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.contentType);
      }
      return size;
    }

    @Override
    public AdminMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.avatarUrl = input.readBytes();
          break;
        }
        case 18: {
          this.cardTag = input.readBytes();
          break;
        }
        case 26: {
          this.appNativeAction = input.readBytes();
          break;
        }
        case 34: {
          if (this.weappInfo == null) {
            this.weappInfo = new WeAppMessage();
          }
          input.readMessage(this.weappInfo);
          break;
        }
        case 42: {
          this.h5Link = input.readBytes();
          break;
        }
        case 50: {
          if (this.osslogInfo == null) {
            this.osslogInfo = new OsslogInfo();
          }
          input.readMessage(this.osslogInfo);
          break;
        }
        case 56: {
          this.contentType = input.readInt32();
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

    public static AdminMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AdminMessage(), data);
    }

    public static AdminMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AdminMessage().mergeFrom(input);
    }
  }

  public static final class AppMarketInfoMessage extends ExtendableMessageNano<AppMarketInfoMessage> {
    private static volatile AppMarketInfoMessage[] _emptyArray;
    public byte[] appinfo;

    public static AppMarketInfoMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppMarketInfoMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppMarketInfoMessage() {
      clear();
    }

    public AppMarketInfoMessage clear() {
      this.appinfo = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.appinfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.appinfo);
      }
      return size;
    }

    @Override
    public AppMarketInfoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.appinfo = input.readBytes();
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

    public static AppMarketInfoMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppMarketInfoMessage(), data);
    }

    public static AppMarketInfoMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppMarketInfoMessage().mergeFrom(input);
    }
  }

  public static final class AppMessage extends ExtendableMessageNano<AppMessage> {
    private static volatile AppMessage[] _emptyArray;
    public int application;
    public int businessId;

    public static AppMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppMessage() {
      clear();
    }

    public AppMessage clear() {
      this.application = 0;
      this.businessId = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.application != 0) {
        output.writeInt32(1, this.application);
      }
      if (this.businessId != 0) {
        output.writeInt32(2, this.businessId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.application != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.application);
      }
      if (this.businessId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.businessId);
      }
      return size;
    }

    @Override
    public AppMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.application = input.readInt32();
          break;
        }
        case 16: {
          this.businessId = input.readInt32();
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

    public static AppMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppMessage(), data);
    }

    public static AppMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppMessage().mergeFrom(input);
    }
  }

  public static final class ApplyMessage extends ExtendableMessageNano<ApplyMessage> {
    private static volatile ApplyMessage[] _emptyArray;
    public int applyType;
    public int cardStatus;
    public ApplyMessage.CommMessage commMsg;
    public long duration;
    public long endTime;
    public int innerType;
    public String innerTypeName;
    public boolean isRealComm;
    public byte[][] leaveExpensesDetail;
    public String link;
    public byte[] reason;
    public byte[] row1Text;
    public byte[] row2Text;
    public byte[] row3Text;
    public long startTime;
    public double sum;
    public int title;

    public static ApplyMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ApplyMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public ApplyMessage() {
      clear();
    }

    public ApplyMessage clear() {
      this.applyType = 0;
      this.cardStatus = 0;
      this.commMsg = null;
      this.duration = 0L;
      this.endTime = 0L;
      this.innerType = 0;
      this.innerTypeName = "";
      this.isRealComm = false;
      this.leaveExpensesDetail = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.link = "";
      this.reason = WireFormatNano.EMPTY_BYTES;
      this.row1Text = WireFormatNano.EMPTY_BYTES;
      this.row2Text = WireFormatNano.EMPTY_BYTES;
      this.row3Text = WireFormatNano.EMPTY_BYTES;
      this.startTime = 0L;
      this.sum = 0D;
      this.title = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.applyType != 0) {
        output.writeInt32(1, this.applyType);
      }
      if (this.cardStatus != 0) {
        output.writeInt32(2, this.cardStatus);
      }
      if (this.commMsg != null) {
        output.writeMessage(3, this.commMsg);
      }
      if (this.duration != 0L) {
        output.writeInt64(4, this.duration);
      }
      if (this.endTime != 0L) {
        output.writeInt64(5, this.endTime);
      }
      if (this.innerType != 0) {
        output.writeInt32(6, this.innerType);
      }
      if (!this.innerTypeName.equals("")) {
        output.writeString(7, this.innerTypeName);
      }
      if (this.isRealComm) {
        output.writeBool(8, this.isRealComm);
      }
      if (this.leaveExpensesDetail != null && this.leaveExpensesDetail.length > 0) {
        for (byte[] element : this.leaveExpensesDetail) {
          if (element != null) {
            output.writeBytes(9, element);
          }
        }
      }
      if (!this.link.equals("")) {
        output.writeString(10, this.link);
      }
      if (!Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.row1Text);
      }
      if (!Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.row2Text);
      }
      if (!Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.row3Text);
      }
      if (this.startTime != 0L) {
        output.writeInt64(14, this.startTime);
      }
      if (this.sum != 0D) {
        output.writeDouble(15, this.sum);
      }
      if (this.title != 0) {
        output.writeInt32(16, this.title);
      }
      if (!Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(17, this.reason);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.applyType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.applyType);
      }
      if (this.cardStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.cardStatus);
      }
      if (this.commMsg != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.commMsg);
      }
      if (this.duration != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.duration);
      }
      if (this.endTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.endTime);
      }
      if (this.innerType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.innerType);
      }
      if (!this.innerTypeName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.innerTypeName);
      }
      if (this.isRealComm) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.isRealComm);
      }
      if (this.leaveExpensesDetail != null && this.leaveExpensesDetail.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.leaveExpensesDetail) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize + dataCount * 1;
      }
      if (!this.link.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, this.link);
      }
      if (!Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.row1Text);
      }
      if (!Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.row2Text);
      }
      if (!Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.row3Text);
      }
      if (this.startTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(14, this.startTime);
      }
      if (this.sum != 0D) {
        size += CodedOutputByteBufferNano.computeDoubleSize(15, this.sum);
      }
      if (this.title != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(16, this.title);
      }
      if (!Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(17, this.reason);
      }
      return size;
    }

    @Override
    public ApplyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.applyType = input.readInt32();
          break;
        }
        case 16: {
          this.cardStatus = input.readInt32();
          break;
        }
        case 26: {
          if (this.commMsg == null) {
            this.commMsg = new ApplyMessage.CommMessage();
          }
          input.readMessage(this.commMsg);
          break;
        }
        case 32: {
          this.duration = input.readInt64();
          break;
        }
        case 40: {
          this.endTime = input.readInt64();
          break;
        }
        case 48: {
          this.innerType = input.readInt32();
          break;
        }
        case 58: {
          this.innerTypeName = input.readString();
          break;
        }
        case 64: {
          this.isRealComm = input.readBool();
          break;
        }
        case 74: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
          int i = this.leaveExpensesDetail == null ? 0 : this.leaveExpensesDetail.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.leaveExpensesDetail, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          newArray[i] = input.readBytes();
          this.leaveExpensesDetail = newArray;
          break;
        }
        case 82: {
          this.link = input.readString();
          break;
        }
        case 90: {
          this.row1Text = input.readBytes();
          break;
        }
        case 98: {
          this.row2Text = input.readBytes();
          break;
        }
        case 106: {
          this.row3Text = input.readBytes();
          break;
        }
        case 112: {
          this.startTime = input.readInt64();
          break;
        }
        case 121: {
          this.sum = input.readDouble();
          break;
        }
        case 128: {
          this.title = input.readInt32();
          break;
        }
        case 138: {
          this.reason = input.readBytes();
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

    public static ApplyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ApplyMessage(), data);
    }

    public static ApplyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ApplyMessage().mergeFrom(input);
    }

    public static final class CommMessage extends ExtendableMessageNano<CommMessage> {
      private static volatile CommMessage[] _emptyArray;
      public byte[][] commDetail;
      public String commLink;
      public byte[] commTitle;

      public static CommMessage[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new CommMessage[0];
            }
          }
        }
        return _emptyArray;
      }

      public CommMessage() {
        clear();
      }

      public CommMessage clear() {
        this.commDetail = WireFormatNano.EMPTY_BYTES_ARRAY;
        this.commLink = "";
        this.commTitle = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.commDetail != null && this.commDetail.length > 0) {
          for (byte[] element : this.commDetail) {
            if (element != null) {
              output.writeBytes(1, element);
            }
          }
        }
        if (!this.commLink.equals("")) {
          output.writeString(2, this.commLink);
        }
        if (!Arrays.equals(this.commTitle, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, this.commTitle);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.commDetail != null && this.commDetail.length > 0) {
          int dataCount = 0;
          int dataSize = 0;
          for (byte[] element : this.commDetail) {
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
            }
          }
          size += dataSize + dataCount * 1;
        }
        if (!this.commLink.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, this.commLink);
        }
        if (!Arrays.equals(this.commTitle, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, this.commTitle);
        }
        return size;
      }

      @Override
      public CommMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.commDetail == null ? 0 : this.commDetail.length;
            byte[][] newArray = new byte[i + arrayLength][];
            if (i != 0) {
              System.arraycopy(this.commDetail, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readBytes();
              input.readTag();
            }
            newArray[i] = input.readBytes();
            this.commDetail = newArray;
            break;
          }
          case 18: {
            this.commLink = input.readString();
            break;
          }
          case 26: {
            this.commTitle = input.readBytes();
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

      public static CommMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommMessage(), data);
      }

      public static CommMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CommMessage().mergeFrom(input);
      }
    }
  }

  public static final class ApprovalShareMessage extends ExtendableMessageNano<ApprovalShareMessage> {
    private static volatile ApprovalShareMessage[] _emptyArray;
    public long sharedVid;

    public static ApprovalShareMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ApprovalShareMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public ApprovalShareMessage() {
      clear();
    }

    public ApprovalShareMessage clear() {
      this.sharedVid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.sharedVid != 0L) {
        output.writeInt64(1, this.sharedVid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.sharedVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.sharedVid);
      }
      return size;
    }

    @Override
    public ApprovalShareMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.sharedVid = input.readInt64();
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

    public static ApprovalShareMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ApprovalShareMessage(), data);
    }

    public static ApprovalShareMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ApprovalShareMessage().mergeFrom(input);
    }
  }

  public static final class AtMessage extends ExtendableMessageNano<AtMessage> {
    private static volatile AtMessage[] _emptyArray;
    /** The mentioned user's remote id. */
    public long vid;
    /** The name the mention shows. */
    public byte[] name;

    public static AtMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AtMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public AtMessage() {
      clear();
    }

    public AtMessage clear() {
      this.vid = 0L;
      this.name = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.name);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
      }
      return size;
    }

    @Override
    public AtMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.vid = input.readUInt64();
          break;
        }
        case 18: {
          this.name = input.readBytes();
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

    public static AtMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AtMessage(), data);
    }

    public static AtMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AtMessage().mergeFrom(input);
    }
  }

  public static final class BusinessCardShareMessage extends ExtendableMessageNano<BusinessCardShareMessage> {
    private static volatile BusinessCardShareMessage[] _emptyArray;
    public long cardId;
    public long gid;
    public int imageAngle;
    public int from;
    public byte[] imageUrl;

    public static BusinessCardShareMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BusinessCardShareMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public BusinessCardShareMessage() {
      clear();
    }

    public BusinessCardShareMessage clear() {
      this.cardId = 0L;
      this.gid = 0L;
      this.imageAngle = 0;
      this.from = 0;
      this.imageUrl = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.cardId != 0L) {
        output.writeInt64(1, this.cardId);
      }
      if (this.gid != 0L) {
        output.writeInt64(2, this.gid);
      }
      if (this.imageAngle != 0) {
        output.writeInt32(3, this.imageAngle);
      }
      if (this.from != 0) {
        output.writeInt32(4, this.from);
      }
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.imageUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.cardId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.cardId);
      }
      if (this.gid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.gid);
      }
      if (this.imageAngle != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.imageAngle);
      }
      if (this.from != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.from);
      }
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.imageUrl);
      }
      return size;
    }

    @Override
    public BusinessCardShareMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.cardId = input.readInt64();
          break;
        }
        case 16: {
          this.gid = input.readInt64();
          break;
        }
        case 24: {
          this.imageAngle = input.readInt32();
          break;
        }
        case 32: {
          this.from = input.readInt32();
          break;
        }
        case 42: {
          this.imageUrl = input.readBytes();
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

    public static BusinessCardShareMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BusinessCardShareMessage(), data);
    }

    public static BusinessCardShareMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BusinessCardShareMessage().mergeFrom(input);
    }
  }

  public static final class Card extends ExtendableMessageNano<Card> {
    private static volatile Card[] _emptyArray;
    public int cardId;
    public Card.Item[] items;

    public static Card[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Card[0];
          }
        }
      }
      return _emptyArray;
    }

    public Card() {
      clear();
    }

    public Card clear() {
      this.cardId = 0;
      this.items = Card.Item.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.cardId != 0) {
        output.writeInt32(1, this.cardId);
      }
      if (this.items != null && this.items.length > 0) {
        for (Card.Item element : this.items) {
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
      if (this.cardId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.cardId);
      }
      if (this.items != null && this.items.length > 0) {
        for (Card.Item element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public Card mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.cardId = input.readInt32();
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.items == null ? 0 : this.items.length;
          Card.Item[] newArray = new Card.Item[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Card.Item();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Card.Item();
          input.readMessage(newArray[i]);
          this.items = newArray;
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

    public static Card parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Card(), data);
    }

    public static Card parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Card().mergeFrom(input);
    }

    public static final class Item extends ExtendableMessageNano<Item> {
      private static volatile Item[] _emptyArray;
      public byte[] abstract_;
      public byte[] appJumpUrl;
      public byte[] btnTxt;
      public int id;
      public byte[] loginType;
      public byte[] picUrl;
      public byte[] title;

      public static Item[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Item[0];
            }
          }
        }
        return _emptyArray;
      }

      public Item() {
        clear();
      }

      public Item clear() {
        this.abstract_ = WireFormatNano.EMPTY_BYTES;
        this.appJumpUrl = WireFormatNano.EMPTY_BYTES;
        this.btnTxt = WireFormatNano.EMPTY_BYTES;
        this.id = 0;
        this.loginType = WireFormatNano.EMPTY_BYTES;
        this.picUrl = WireFormatNano.EMPTY_BYTES;
        this.title = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.abstract_);
        }
        if (!Arrays.equals(this.appJumpUrl, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, this.appJumpUrl);
        }
        if (!Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, this.btnTxt);
        }
        if (this.id != 0) {
          output.writeInt32(4, this.id);
        }
        if (!Arrays.equals(this.loginType, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(5, this.loginType);
        }
        if (!Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(6, this.picUrl);
        }
        if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(7, this.title);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, this.abstract_);
        }
        if (!Arrays.equals(this.appJumpUrl, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(2, this.appJumpUrl);
        }
        if (!Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, this.btnTxt);
        }
        if (this.id != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(4, this.id);
        }
        if (!Arrays.equals(this.loginType, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(5, this.loginType);
        }
        if (!Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(6, this.picUrl);
        }
        if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(7, this.title);
        }
        return size;
      }

      @Override
      public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            this.abstract_ = input.readBytes();
            break;
          }
          case 18: {
            this.appJumpUrl = input.readBytes();
            break;
          }
          case 26: {
            this.btnTxt = input.readBytes();
            break;
          }
          case 32: {
            this.id = input.readInt32();
            break;
          }
          case 42: {
            this.loginType = input.readBytes();
            break;
          }
          case 50: {
            this.picUrl = input.readBytes();
            break;
          }
          case 58: {
            this.title = input.readBytes();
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

      public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Item(), data);
      }

      public static Item parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Item().mergeFrom(input);
      }
    }
  }

  public static final class CheckinPushMessage extends ExtendableMessageNano<CheckinPushMessage> {
    private static volatile CheckinPushMessage[] _emptyArray;
    public int autoResultException;
    public int dayBeginTime;
    public boolean iskqjpush;
    public byte[] row1Text;
    public byte[] row2Text;
    public byte[] row3Text;
    public byte[] text;
    public byte[] title;
    public int type;

    public static CheckinPushMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckinPushMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public CheckinPushMessage() {
      clear();
    }

    public CheckinPushMessage clear() {
      this.autoResultException = 0;
      this.dayBeginTime = 0;
      this.iskqjpush = false;
      this.row1Text = WireFormatNano.EMPTY_BYTES;
      this.row2Text = WireFormatNano.EMPTY_BYTES;
      this.row3Text = WireFormatNano.EMPTY_BYTES;
      this.text = WireFormatNano.EMPTY_BYTES;
      this.title = WireFormatNano.EMPTY_BYTES;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.autoResultException != 0) {
        output.writeInt32(1, this.autoResultException);
      }
      if (this.dayBeginTime != 0) {
        output.writeInt32(2, this.dayBeginTime);
      }
      if (this.iskqjpush) {
        output.writeBool(3, this.iskqjpush);
      }
      if (!Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.row1Text);
      }
      if (!Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.row2Text);
      }
      if (!Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.row3Text);
      }
      if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.text);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.title);
      }
      if (this.type != 0) {
        output.writeInt32(9, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.autoResultException != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.autoResultException);
      }
      if (this.dayBeginTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.dayBeginTime);
      }
      if (this.iskqjpush) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.iskqjpush);
      }
      if (!Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.row1Text);
      }
      if (!Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.row2Text);
      }
      if (!Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.row3Text);
      }
      if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.text);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.title);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.type);
      }
      return size;
    }

    @Override
    public CheckinPushMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.autoResultException = input.readInt32();
          break;
        }
        case 16: {
          this.dayBeginTime = input.readInt32();
          break;
        }
        case 24: {
          this.iskqjpush = input.readBool();
          break;
        }
        case 34: {
          this.row1Text = input.readBytes();
          break;
        }
        case 42: {
          this.row2Text = input.readBytes();
          break;
        }
        case 50: {
          this.row3Text = input.readBytes();
          break;
        }
        case 58: {
          this.text = input.readBytes();
          break;
        }
        case 66: {
          this.title = input.readBytes();
          break;
        }
        case 72: {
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

    public static CheckinPushMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckinPushMessage(), data);
    }

    public static CheckinPushMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CheckinPushMessage().mergeFrom(input);
    }
  }

  public static final class ClockMessage extends ExtendableMessageNano<ClockMessage> {
    private static volatile ClockMessage[] _emptyArray;

    public static ClockMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ClockMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public ClockMessage() {
      clear();
    }

    public ClockMessage clear() {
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
    public ClockMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static ClockMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ClockMessage(), data);
    }

    public static ClockMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ClockMessage().mergeFrom(input);
    }
  }

  public static final class CommonTitleImgBtnCardMessage extends ExtendableMessageNano<CommonTitleImgBtnCardMessage> {
    private static volatile CommonTitleImgBtnCardMessage[] _emptyArray;
    public byte[] cliReportCardtype;
    public int actionTypeDocDisk;
    public int bJumpToBindWxMobile;
    public int actionType;
    public int interactType;
    public WxAppUrlInfo wxAppUrlInfo;
    public WxShareImgInfo wxShareImgInfo;
    public WxShareLinkInfo wxShareLinkInfo;
    public SchemeJumpInfo schemeJumpInfo;
    public int btnIconUrl;
    public byte[] btnBgColor;
    public byte[] btnBghlColor;
    public byte[] btnTextColor;

    public static CommonTitleImgBtnCardMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CommonTitleImgBtnCardMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public CommonTitleImgBtnCardMessage() {
      clear();
    }

    public CommonTitleImgBtnCardMessage clear() {
      this.cliReportCardtype = WireFormatNano.EMPTY_BYTES;
      this.actionTypeDocDisk = 0;
      this.bJumpToBindWxMobile = 0;
      this.actionType = 0;
      this.interactType = 0;
      this.wxAppUrlInfo = null;
      this.wxShareImgInfo = null;
      this.wxShareLinkInfo = null;
      this.schemeJumpInfo = null;
      this.btnIconUrl = 0;
      this.btnBgColor = WireFormatNano.EMPTY_BYTES;
      this.btnBghlColor = WireFormatNano.EMPTY_BYTES;
      this.btnTextColor = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.cliReportCardtype, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.cliReportCardtype);
      }
      if (this.actionTypeDocDisk != 0) {
        output.writeInt32(2, this.actionTypeDocDisk);
      }
      if (this.bJumpToBindWxMobile != 0) {
        output.writeInt32(3, this.bJumpToBindWxMobile);
      }
      if (this.actionType != 0) {
        output.writeInt32(4, this.actionType);
      }
      if (this.interactType != 0) {
        output.writeInt32(5, this.interactType);
      }
      if (this.wxAppUrlInfo != null) {
        output.writeMessage(6, this.wxAppUrlInfo);
      }
      if (this.wxShareImgInfo != null) {
        output.writeMessage(7, this.wxShareImgInfo);
      }
      if (this.wxShareLinkInfo != null) {
        output.writeMessage(8, this.wxShareLinkInfo);
      }
      if (this.schemeJumpInfo != null) {
        output.writeMessage(9, this.schemeJumpInfo);
      }
      if (this.btnIconUrl != 0) {
        output.writeInt32(10, this.btnIconUrl);
      }
      if (!Arrays.equals(this.btnBgColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.btnBgColor);
      }
      if (!Arrays.equals(this.btnBghlColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.btnBghlColor);
      }
      if (!Arrays.equals(this.btnTextColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.btnTextColor);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.cliReportCardtype, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.cliReportCardtype);
      }
      if (this.actionTypeDocDisk != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.actionTypeDocDisk);
      }
      if (this.bJumpToBindWxMobile != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.bJumpToBindWxMobile);
      }
      if (this.actionType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.actionType);
      }
      if (this.interactType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.interactType);
      }
      if (this.wxAppUrlInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.wxAppUrlInfo);
      }
      if (this.wxShareImgInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.wxShareImgInfo);
      }
      if (this.wxShareLinkInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.wxShareLinkInfo);
      }
      if (this.schemeJumpInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, this.schemeJumpInfo);
      }
      if (this.btnIconUrl != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.btnIconUrl);
      }
      if (!Arrays.equals(this.btnBgColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.btnBgColor);
      }
      if (!Arrays.equals(this.btnBghlColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.btnBghlColor);
      }
      if (!Arrays.equals(this.btnTextColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.btnTextColor);
      }
      return size;
    }

    @Override
    public CommonTitleImgBtnCardMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.cliReportCardtype = input.readBytes();
          break;
        }
        case 16: {
          this.actionTypeDocDisk = input.readInt32();
          break;
        }
        case 24: {
          this.bJumpToBindWxMobile = input.readInt32();
          break;
        }
        case 32: {
          this.actionType = input.readInt32();
          break;
        }
        case 40: {
          this.interactType = input.readInt32();
          break;
        }
        case 50: {
          if (this.wxAppUrlInfo == null) {
            this.wxAppUrlInfo = new WxAppUrlInfo();
          }
          input.readMessage(this.wxAppUrlInfo);
          break;
        }
        case 58: {
          if (this.wxShareImgInfo == null) {
            this.wxShareImgInfo = new WxShareImgInfo();
          }
          input.readMessage(this.wxShareImgInfo);
          break;
        }
        case 66: {
          if (this.wxShareLinkInfo == null) {
            this.wxShareLinkInfo = new WxShareLinkInfo();
          }
          input.readMessage(this.wxShareLinkInfo);
          break;
        }
        case 74: {
          if (this.schemeJumpInfo == null) {
            this.schemeJumpInfo = new SchemeJumpInfo();
          }
          input.readMessage(this.schemeJumpInfo);
          break;
        }
        case 80: {
          this.btnIconUrl = input.readInt32();
          break;
        }
        case 90: {
          this.btnBgColor = input.readBytes();
          break;
        }
        case 98: {
          this.btnBghlColor = input.readBytes();
          break;
        }
        case 106: {
          this.btnTextColor = input.readBytes();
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

    public static CommonTitleImgBtnCardMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CommonTitleImgBtnCardMessage(), data);
    }

    public static CommonTitleImgBtnCardMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CommonTitleImgBtnCardMessage().mergeFrom(input);
    }
  }

  public static final class CustomerSettingNotifyMsg extends ExtendableMessageNano<CustomerSettingNotifyMsg> {
    private static volatile CustomerSettingNotifyMsg[] _emptyArray;
    public long crmroomid;

    public static CustomerSettingNotifyMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustomerSettingNotifyMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public CustomerSettingNotifyMsg() {
      clear();
    }

    public CustomerSettingNotifyMsg clear() {
      this.crmroomid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.crmroomid != 0L) {
        output.writeInt64(1, this.crmroomid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.crmroomid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.crmroomid);
      }
      return size;
    }

    @Override
    public CustomerSettingNotifyMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.crmroomid = input.readInt64();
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

    public static CustomerSettingNotifyMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CustomerSettingNotifyMsg(), data);
    }

    public static CustomerSettingNotifyMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CustomerSettingNotifyMsg().mergeFrom(input);
    }
  }

  public static final class DocConfirmMsg extends ExtendableMessageNano<DocConfirmMsg> {
    private static volatile DocConfirmMsg[] _emptyArray;
    public long createVid;
    public byte[] description;
    public byte[] docTitle;
    public byte[] docUrl;

    public static DocConfirmMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DocConfirmMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public DocConfirmMsg() {
      clear();
    }

    public DocConfirmMsg clear() {
      this.createVid = 0L;
      this.description = WireFormatNano.EMPTY_BYTES;
      this.docTitle = WireFormatNano.EMPTY_BYTES;
      this.docUrl = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.createVid != 0L) {
        output.writeInt64(1, this.createVid);
      }
      if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.description);
      }
      if (!Arrays.equals(this.docTitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.docTitle);
      }
      if (!Arrays.equals(this.docUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.docUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.createVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.createVid);
      }
      if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
      }
      if (!Arrays.equals(this.docTitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.docTitle);
      }
      if (!Arrays.equals(this.docUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.docUrl);
      }
      return size;
    }

    @Override
    public DocConfirmMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.createVid = input.readInt64();
          break;
        }
        case 18: {
          this.description = input.readBytes();
          break;
        }
        case 26: {
          this.docTitle = input.readBytes();
          break;
        }
        case 34: {
          this.docUrl = input.readBytes();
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

    public static DocConfirmMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DocConfirmMsg(), data);
    }

    public static DocConfirmMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new DocConfirmMsg().mergeFrom(input);
    }
  }

  public static final class DocReadMsgConfirmMsg extends ExtendableMessageNano<DocReadMsgConfirmMsg> {
    private static volatile DocReadMsgConfirmMsg[] _emptyArray;
    public byte[] docUrl;

    public static DocReadMsgConfirmMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DocReadMsgConfirmMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public DocReadMsgConfirmMsg() {
      clear();
    }

    public DocReadMsgConfirmMsg clear() {
      this.docUrl = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.docUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.docUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.docUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.docUrl);
      }
      return size;
    }

    @Override
    public DocReadMsgConfirmMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.docUrl = input.readBytes();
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

    public static DocReadMsgConfirmMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DocReadMsgConfirmMsg(), data);
    }

    public static DocReadMsgConfirmMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new DocReadMsgConfirmMsg().mergeFrom(input);
    }
  }

  public static final class DocumentMessage extends ExtendableMessageNano<DocumentMessage> {
    private static volatile DocumentMessage[] _emptyArray;
    public int columns;
    public byte[][] content;
    public long creator;
    public byte[] displaySummary;
    public byte[] displayTitle;
    public byte[] docid;
    public int editperm;
    public String[] picurl;
    public byte[] publishSummary;
    public byte[] publishTitle;
    public int type;

    public static DocumentMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DocumentMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public DocumentMessage() {
      clear();
    }

    public DocumentMessage clear() {
      this.columns = 0;
      this.content = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.creator = 0L;
      this.displaySummary = WireFormatNano.EMPTY_BYTES;
      this.displayTitle = WireFormatNano.EMPTY_BYTES;
      this.docid = WireFormatNano.EMPTY_BYTES;
      this.editperm = 0;
      this.picurl = WireFormatNano.EMPTY_STRING_ARRAY;
      this.publishSummary = WireFormatNano.EMPTY_BYTES;
      this.publishTitle = WireFormatNano.EMPTY_BYTES;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.columns != 0) {
        output.writeInt32(1, this.columns);
      }
      if (this.content != null && this.content.length > 0) {
        for (byte[] element : this.content) {
          if (element != null) {
            output.writeBytes(2, element);
          }
        }
      }
      if (this.creator != 0L) {
        output.writeInt64(3, this.creator);
      }
      if (!Arrays.equals(this.displaySummary, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.displaySummary);
      }
      if (!Arrays.equals(this.displayTitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.displayTitle);
      }
      if (!Arrays.equals(this.docid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.docid);
      }
      if (this.editperm != 0) {
        output.writeInt32(7, this.editperm);
      }
      if (this.picurl != null && this.picurl.length > 0) {
        for (String element : this.picurl) {
          if (element != null) {
            output.writeString(8, element);
          }
        }
      }
      if (!Arrays.equals(this.publishSummary, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.publishSummary);
      }
      if (!Arrays.equals(this.publishTitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.publishTitle);
      }
      if (this.type != 0) {
        output.writeInt32(11, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.columns != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.columns);
      }
      if (this.content != null && this.content.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.content) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize + dataCount * 1;
      }
      if (this.creator != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.creator);
      }
      if (!Arrays.equals(this.displaySummary, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.displaySummary);
      }
      if (!Arrays.equals(this.displayTitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.displayTitle);
      }
      if (!Arrays.equals(this.docid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.docid);
      }
      if (this.editperm != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.editperm);
      }
      if (this.picurl != null && this.picurl.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (String element : this.picurl) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        size += dataSize + dataCount * 1;
      }
      if (!Arrays.equals(this.publishSummary, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.publishSummary);
      }
      if (!Arrays.equals(this.publishTitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.publishTitle);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.type);
      }
      return size;
    }

    @Override
    public DocumentMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.columns = input.readInt32();
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.content == null ? 0 : this.content.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.content, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          newArray[i] = input.readBytes();
          this.content = newArray;
          break;
        }
        case 24: {
          this.creator = input.readInt64();
          break;
        }
        case 34: {
          this.displaySummary = input.readBytes();
          break;
        }
        case 42: {
          this.displayTitle = input.readBytes();
          break;
        }
        case 50: {
          this.docid = input.readBytes();
          break;
        }
        case 56: {
          this.editperm = input.readInt32();
          break;
        }
        case 66: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
          int i = this.picurl == null ? 0 : this.picurl.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.picurl, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.picurl = newArray;
          break;
        }
        case 74: {
          this.publishSummary = input.readBytes();
          break;
        }
        case 82: {
          this.publishTitle = input.readBytes();
          break;
        }
        case 88: {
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

    public static DocumentMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DocumentMessage(), data);
    }

    public static DocumentMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new DocumentMessage().mergeFrom(input);
    }
  }

  public static final class EmotionMessage extends ExtendableMessageNano<EmotionMessage> {
    private static volatile EmotionMessage[] _emptyArray;
    public byte[] url;

    public static EmotionMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EmotionMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public EmotionMessage() {
      clear();
    }

    public EmotionMessage clear() {
      this.url = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.url);
      }
      return size;
    }

    @Override
    public EmotionMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.url = input.readBytes();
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

    public static EmotionMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EmotionMessage(), data);
    }

    public static EmotionMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new EmotionMessage().mergeFrom(input);
    }
  }

  public static final class ExtraMessageLink extends ExtendableMessageNano<ExtraMessageLink> {
    private static volatile ExtraMessageLink[] _emptyArray;
    public ExtraMessageLink.Item[] items;
    public byte[] src;

    public static ExtraMessageLink[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExtraMessageLink[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExtraMessageLink() {
      clear();
    }

    public ExtraMessageLink clear() {
      this.items = ExtraMessageLink.Item.emptyArray();
      this.src = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.items != null && this.items.length > 0) {
        for (ExtraMessageLink.Item element : this.items) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (!Arrays.equals(this.src, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.src);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.items != null && this.items.length > 0) {
        for (ExtraMessageLink.Item element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (!Arrays.equals(this.src, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.src);
      }
      return size;
    }

    @Override
    public ExtraMessageLink mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.items == null ? 0 : this.items.length;
          ExtraMessageLink.Item[] newArray = new ExtraMessageLink.Item[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ExtraMessageLink.Item();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ExtraMessageLink.Item();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        case 18: {
          this.src = input.readBytes();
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

    public static ExtraMessageLink parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExtraMessageLink(), data);
    }

    public static ExtraMessageLink parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ExtraMessageLink().mergeFrom(input);
    }

    public static final class Item extends ExtendableMessageNano<Item> {
      private static volatile Item[] _emptyArray;
      public int endPos;
      public int startPos;
      public int checkinRecordDay;
      public int linkType;

      public static Item[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Item[0];
            }
          }
        }
        return _emptyArray;
      }

      public Item() {
        clear();
      }

      public Item clear() {
        this.endPos = 0;
        this.startPos = 0;
        this.checkinRecordDay = 0;
        this.linkType = 0;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.endPos != 0) {
          output.writeInt32(1, this.endPos);
        }
        if (this.startPos != 0) {
          output.writeInt32(2, this.startPos);
        }
        if (this.checkinRecordDay != 0) {
          output.writeInt32(3, this.checkinRecordDay);
        }
        if (this.linkType != 0) {
          output.writeInt32(4, this.linkType);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.endPos != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, this.endPos);
        }
        if (this.startPos != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, this.startPos);
        }
        if (this.checkinRecordDay != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(3, this.checkinRecordDay);
        }
        if (this.linkType != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(4, this.linkType);
        }
        return size;
      }

      @Override
      public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 8: {
            this.endPos = input.readInt32();
            break;
          }
          case 16: {
            this.startPos = input.readInt32();
            break;
          }
          case 24: {
            this.checkinRecordDay = input.readInt32();
            break;
          }
          case 32: {
            this.linkType = input.readInt32();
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

      public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Item(), data);
      }

      public static Item parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Item().mergeFrom(input);
      }
    }
  }

  public static final class FileMessage extends ExtendableMessageNano<FileMessage> {
    private static volatile FileMessage[] _emptyArray;
    public byte[] fileName;
    public byte[] fileId;
    public long size;
    public byte[] aesKey;
    public byte[] url;
    public byte[] wechatAuthKey;
    public byte[] encryptKey;
    public byte[] randomKey;
    public byte[] sessionId;
    public long encryptSize;
    public byte[] extra;
    public byte[] md5;
    public byte[] qyFileLinkCoverUrl;
    public byte[] qyFileForwardInfo;
    public boolean isHd;
    public int midThumbnailFileId;
    public int thumbnailFileId;
    public int width;
    public int height;
    public byte[] thumbnailPath;
    public byte[] midThumbnailPath;
    public int wechatCdnLdUrl;

    public static FileMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FileMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public FileMessage() {
      clear();
    }

    public FileMessage clear() {
      this.fileName = WireFormatNano.EMPTY_BYTES;
      this.fileId = WireFormatNano.EMPTY_BYTES;
      this.size = 0L;
      this.aesKey = WireFormatNano.EMPTY_BYTES;
      this.url = WireFormatNano.EMPTY_BYTES;
      this.wechatAuthKey = WireFormatNano.EMPTY_BYTES;
      this.encryptKey = WireFormatNano.EMPTY_BYTES;
      this.randomKey = WireFormatNano.EMPTY_BYTES;
      this.sessionId = WireFormatNano.EMPTY_BYTES;
      this.encryptSize = 0L;
      this.extra = WireFormatNano.EMPTY_BYTES;
      this.md5 = WireFormatNano.EMPTY_BYTES;
      this.qyFileLinkCoverUrl = WireFormatNano.EMPTY_BYTES;
      this.qyFileForwardInfo = WireFormatNano.EMPTY_BYTES;
      this.isHd = false;
      this.midThumbnailFileId = 0;
      this.thumbnailFileId = 0;
      this.width = 0;
      this.height = 0;
      this.thumbnailPath = WireFormatNano.EMPTY_BYTES;
      this.midThumbnailPath = WireFormatNano.EMPTY_BYTES;
      this.wechatCdnLdUrl = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fileName);
      }
      if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.fileId);
      }
      if (this.size != 0L) {
        output.writeInt64(3, this.size);
      }
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.aesKey);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.url);
      }
      if (!Arrays.equals(this.wechatAuthKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.wechatAuthKey);
      }
      if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.encryptKey);
      }
      if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.randomKey);
      }
      if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.sessionId);
      }
      if (this.encryptSize != 0L) {
        output.writeInt64(10, this.encryptSize);
      }
      if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.extra);
      }
      if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.md5);
      }
      if (!Arrays.equals(this.qyFileLinkCoverUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.qyFileLinkCoverUrl);
      }
      if (!Arrays.equals(this.qyFileForwardInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, this.qyFileForwardInfo);
      }
      if (this.isHd) {
        output.writeBool(15, this.isHd);
      }
      if (this.midThumbnailFileId != 0) {
        output.writeInt32(16, this.midThumbnailFileId);
      }
      if (this.thumbnailFileId != 0) {
        output.writeInt32(17, this.thumbnailFileId);
      }
      if (this.width != 0) {
        output.writeInt32(18, this.width);
      }
      if (this.height != 0) {
        output.writeInt32(19, this.height);
      }
      if (!Arrays.equals(this.thumbnailPath, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(20, this.thumbnailPath);
      }
      if (!Arrays.equals(this.midThumbnailPath, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(21, this.midThumbnailPath);
      }
      if (this.wechatCdnLdUrl != 0) {
        output.writeInt32(22, this.wechatCdnLdUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileName);
      }
      if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.fileId);
      }
      if (this.size != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.size);
      }
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.aesKey);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.url);
      }
      if (!Arrays.equals(this.wechatAuthKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.wechatAuthKey);
      }
      if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.encryptKey);
      }
      if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.randomKey);
      }
      if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.sessionId);
      }
      if (this.encryptSize != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, this.encryptSize);
      }
      if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.extra);
      }
      if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.md5);
      }
      if (!Arrays.equals(this.qyFileLinkCoverUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.qyFileLinkCoverUrl);
      }
      if (!Arrays.equals(this.qyFileForwardInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, this.qyFileForwardInfo);
      }
      if (this.isHd) {
        size += CodedOutputByteBufferNano.computeBoolSize(15, this.isHd);
      }
      if (this.midThumbnailFileId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(16, this.midThumbnailFileId);
      }
      if (this.thumbnailFileId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(17, this.thumbnailFileId);
      }
      if (this.width != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(18, this.width);
      }
      if (this.height != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(19, this.height);
      }
      if (!Arrays.equals(this.thumbnailPath, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(20, this.thumbnailPath);
      }
      if (!Arrays.equals(this.midThumbnailPath, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(21, this.midThumbnailPath);
      }
      if (this.wechatCdnLdUrl != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(22, this.wechatCdnLdUrl);
      }
      return size;
    }

    @Override
    public FileMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.fileName = input.readBytes();
          break;
        }
        case 18: {
          this.fileId = input.readBytes();
          break;
        }
        case 24: {
          this.size = input.readInt64();
          break;
        }
        case 34: {
          this.aesKey = input.readBytes();
          break;
        }
        case 42: {
          this.url = input.readBytes();
          break;
        }
        case 50: {
          this.wechatAuthKey = input.readBytes();
          break;
        }
        case 58: {
          this.encryptKey = input.readBytes();
          break;
        }
        case 66: {
          this.randomKey = input.readBytes();
          break;
        }
        case 74: {
          this.sessionId = input.readBytes();
          break;
        }
        case 80: {
          this.encryptSize = input.readInt64();
          break;
        }
        case 90: {
          this.extra = input.readBytes();
          break;
        }
        case 98: {
          this.md5 = input.readBytes();
          break;
        }
        case 106: {
          this.qyFileLinkCoverUrl = input.readBytes();
          break;
        }
        case 114: {
          this.qyFileForwardInfo = input.readBytes();
          break;
        }
        case 120: {
          this.isHd = input.readBool();
          break;
        }
        case 128: {
          this.midThumbnailFileId = input.readInt32();
          break;
        }
        case 136: {
          this.thumbnailFileId = input.readInt32();
          break;
        }
        case 144: {
          this.width = input.readInt32();
          break;
        }
        case 152: {
          this.height = input.readInt32();
          break;
        }
        case 162: {
          this.thumbnailPath = input.readBytes();
          break;
        }
        case 170: {
          this.midThumbnailPath = input.readBytes();
          break;
        }
        case 176: {
          this.wechatCdnLdUrl = input.readInt32();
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

    public static FileMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FileMessage(), data);
    }

    public static FileMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new FileMessage().mergeFrom(input);
    }
  }

  public static final class ForwardMessage extends ExtendableMessageNano<ForwardMessage> {
    private static volatile ForwardMessage[] _emptyArray;
    public int contenttype;

    public static ForwardMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ForwardMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public ForwardMessage() {
      clear();
    }

    public ForwardMessage clear() {
      this.contenttype = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.contenttype != 0) {
        output.writeInt32(1, this.contenttype);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.contenttype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.contenttype);
      }
      return size;
    }

    @Override
    public ForwardMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.contenttype = input.readInt32();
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

    public static ForwardMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ForwardMessage(), data);
    }

    public static ForwardMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ForwardMessage().mergeFrom(input);
    }
  }

  public static final class ForwardMessages extends ExtendableMessageNano<ForwardMessages> {
    private static volatile ForwardMessages[] _emptyArray;
    public boolean isHistoryForward;

    public static ForwardMessages[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ForwardMessages[0];
          }
        }
      }
      return _emptyArray;
    }

    public ForwardMessages() {
      clear();
    }

    public ForwardMessages clear() {
      this.isHistoryForward = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.isHistoryForward) {
        output.writeBool(1, this.isHistoryForward);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.isHistoryForward) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.isHistoryForward);
      }
      return size;
    }

    @Override
    public ForwardMessages mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.isHistoryForward = input.readBool();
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

    public static ForwardMessages parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ForwardMessages(), data);
    }

    public static ForwardMessages parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ForwardMessages().mergeFrom(input);
    }
  }

  public static final class GeneralButtonInfo extends ExtendableMessageNano<GeneralButtonInfo> {
    private static volatile GeneralButtonInfo[] _emptyArray;
    public byte[] btnJumpH5;
    public byte[] btnText;

    public static GeneralButtonInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GeneralButtonInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public GeneralButtonInfo() {
      clear();
    }

    public GeneralButtonInfo clear() {
      this.btnJumpH5 = WireFormatNano.EMPTY_BYTES;
      this.btnText = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.btnJumpH5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.btnJumpH5);
      }
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.btnText);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.btnJumpH5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.btnJumpH5);
      }
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.btnText);
      }
      return size;
    }

    @Override
    public GeneralButtonInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.btnJumpH5 = input.readBytes();
          break;
        }
        case 18: {
          this.btnText = input.readBytes();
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

    public static GeneralButtonInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GeneralButtonInfo(), data);
    }

    public static GeneralButtonInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GeneralButtonInfo().mergeFrom(input);
    }
  }

  public static final class GeneralCard2CgiMessage extends ExtendableMessageNano<GeneralCard2CgiMessage> {
    private static volatile GeneralCard2CgiMessage[] _emptyArray;
    public byte[] data;
    public byte[] btnTextSuc;
    public byte[] btnBgColorSuc;
    public byte[] btnTextColorSuc;
    public byte[] btnText;
    public byte[] btnBgColor;
    public byte[] btnBghlColor;
    public byte[] btnTextColor;
    public byte[] url;

    public static GeneralCard2CgiMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GeneralCard2CgiMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public GeneralCard2CgiMessage() {
      clear();
    }

    public GeneralCard2CgiMessage clear() {
      this.data = WireFormatNano.EMPTY_BYTES;
      this.btnTextSuc = WireFormatNano.EMPTY_BYTES;
      this.btnBgColorSuc = WireFormatNano.EMPTY_BYTES;
      this.btnTextColorSuc = WireFormatNano.EMPTY_BYTES;
      this.btnText = WireFormatNano.EMPTY_BYTES;
      this.btnBgColor = WireFormatNano.EMPTY_BYTES;
      this.btnBghlColor = WireFormatNano.EMPTY_BYTES;
      this.btnTextColor = WireFormatNano.EMPTY_BYTES;
      this.url = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.data);
      }
      if (!Arrays.equals(this.btnTextSuc, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.btnTextSuc);
      }
      if (!Arrays.equals(this.btnBgColorSuc, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.btnBgColorSuc);
      }
      if (!Arrays.equals(this.btnTextColorSuc, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.btnTextColorSuc);
      }
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.btnText);
      }
      if (!Arrays.equals(this.btnBgColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.btnBgColor);
      }
      if (!Arrays.equals(this.btnBghlColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.btnBghlColor);
      }
      if (!Arrays.equals(this.btnTextColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.btnTextColor);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.data);
      }
      if (!Arrays.equals(this.btnTextSuc, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.btnTextSuc);
      }
      if (!Arrays.equals(this.btnBgColorSuc, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.btnBgColorSuc);
      }
      if (!Arrays.equals(this.btnTextColorSuc, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.btnTextColorSuc);
      }
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.btnText);
      }
      if (!Arrays.equals(this.btnBgColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.btnBgColor);
      }
      if (!Arrays.equals(this.btnBghlColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.btnBghlColor);
      }
      if (!Arrays.equals(this.btnTextColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.btnTextColor);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.url);
      }
      return size;
    }

    @Override
    public GeneralCard2CgiMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.data = input.readBytes();
          break;
        }
        case 18: {
          this.btnTextSuc = input.readBytes();
          break;
        }
        case 26: {
          this.btnBgColorSuc = input.readBytes();
          break;
        }
        case 34: {
          this.btnTextColorSuc = input.readBytes();
          break;
        }
        case 42: {
          this.btnText = input.readBytes();
          break;
        }
        case 50: {
          this.btnBgColor = input.readBytes();
          break;
        }
        case 58: {
          this.btnBghlColor = input.readBytes();
          break;
        }
        case 66: {
          this.btnTextColor = input.readBytes();
          break;
        }
        case 74: {
          this.url = input.readBytes();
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

    public static GeneralCard2CgiMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GeneralCard2CgiMessage(), data);
    }

    public static GeneralCard2CgiMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GeneralCard2CgiMessage().mergeFrom(input);
    }
  }

  public static final class GeneralCardCgiRsp extends ExtendableMessageNano<GeneralCardCgiRsp> {
    private static volatile GeneralCardCgiRsp[] _emptyArray;
    public int ret;
    public byte[] errMsg;

    public static GeneralCardCgiRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GeneralCardCgiRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GeneralCardCgiRsp() {
      clear();
    }

    public GeneralCardCgiRsp clear() {
      this.ret = 0;
      this.errMsg = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.ret != 0) {
        output.writeInt32(1, this.ret);
      }
      if (!Arrays.equals(this.errMsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.errMsg);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.ret != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.ret);
      }
      if (!Arrays.equals(this.errMsg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.errMsg);
      }
      return size;
    }

    @Override
    public GeneralCardCgiRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.ret = input.readInt32();
          break;
        }
        case 18: {
          this.errMsg = input.readBytes();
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

    public static GeneralCardCgiRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GeneralCardCgiRsp(), data);
    }

    public static GeneralCardCgiRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GeneralCardCgiRsp().mergeFrom(input);
    }
  }

  public static final class ImgUri extends ExtendableMessageNano<ImgUri> {
    private static volatile ImgUri[] _emptyArray;
    public int url;
    public byte[] authkey;

    public static ImgUri[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ImgUri[0];
          }
        }
      }
      return _emptyArray;
    }

    public ImgUri() {
      clear();
    }

    public ImgUri clear() {
      this.url = 0;
      this.authkey = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.url != 0) {
        output.writeInt32(1, this.url);
      }
      if (!Arrays.equals(this.authkey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.authkey);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.url != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.url);
      }
      if (!Arrays.equals(this.authkey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.authkey);
      }
      return size;
    }

    @Override
    public ImgUri mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.url = input.readInt32();
          break;
        }
        case 18: {
          this.authkey = input.readBytes();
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

    public static ImgUri parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ImgUri(), data);
    }

    public static ImgUri parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ImgUri().mergeFrom(input);
    }
  }

  public static final class InviteMemberEnterMessage extends ExtendableMessageNano<InviteMemberEnterMessage> {
    private static volatile InviteMemberEnterMessage[] _emptyArray;
    public byte[] btnText;
    public int btnBgColor;
    public int btnBghlColor;
    public int btnTextColor;

    public static InviteMemberEnterMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InviteMemberEnterMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public InviteMemberEnterMessage() {
      clear();
    }

    public InviteMemberEnterMessage clear() {
      this.btnText = WireFormatNano.EMPTY_BYTES;
      this.btnBgColor = 0;
      this.btnBghlColor = 0;
      this.btnTextColor = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.btnText);
      }
      if (this.btnBgColor != 0) {
        output.writeInt32(2, this.btnBgColor);
      }
      if (this.btnBghlColor != 0) {
        output.writeInt32(3, this.btnBghlColor);
      }
      if (this.btnTextColor != 0) {
        output.writeInt32(4, this.btnTextColor);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.btnText);
      }
      if (this.btnBgColor != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.btnBgColor);
      }
      if (this.btnBghlColor != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.btnBghlColor);
      }
      if (this.btnTextColor != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.btnTextColor);
      }
      return size;
    }

    @Override
    public InviteMemberEnterMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.btnText = input.readBytes();
          break;
        }
        case 16: {
          this.btnBgColor = input.readInt32();
          break;
        }
        case 24: {
          this.btnBghlColor = input.readInt32();
          break;
        }
        case 32: {
          this.btnTextColor = input.readInt32();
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

    public static InviteMemberEnterMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InviteMemberEnterMessage(), data);
    }

    public static InviteMemberEnterMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new InviteMemberEnterMessage().mergeFrom(input);
    }
  }

  public static final class ItilHBDepartColCardMsg extends ExtendableMessageNano<ItilHBDepartColCardMsg> {
    private static volatile ItilHBDepartColCardMsg[] _emptyArray;
    public byte[] activeHbTxt;
    public int activeThreshold;
    public byte[] btnBgColor;
    public byte[] btnBghlColor;
    public byte[] btnTextColor;
    public byte[] btnTxt;
    public int cardtype;
    public long departid;
    public byte[] title;
    public byte[] unactiveHbTxt;
    public long[] vidlist;
    public byte[] vidlistTxt;

    public static ItilHBDepartColCardMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ItilHBDepartColCardMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public ItilHBDepartColCardMsg() {
      clear();
    }

    public ItilHBDepartColCardMsg clear() {
      this.activeHbTxt = WireFormatNano.EMPTY_BYTES;
      this.activeThreshold = 0;
      this.btnBgColor = WireFormatNano.EMPTY_BYTES;
      this.btnBghlColor = WireFormatNano.EMPTY_BYTES;
      this.btnTextColor = WireFormatNano.EMPTY_BYTES;
      this.btnTxt = WireFormatNano.EMPTY_BYTES;
      this.cardtype = 0;
      this.departid = 0L;
      this.title = WireFormatNano.EMPTY_BYTES;
      this.unactiveHbTxt = WireFormatNano.EMPTY_BYTES;
      this.vidlist = WireFormatNano.EMPTY_LONG_ARRAY;
      this.vidlistTxt = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.activeHbTxt, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.activeHbTxt);
      }
      if (this.activeThreshold != 0) {
        output.writeInt32(2, this.activeThreshold);
      }
      if (!Arrays.equals(this.btnBgColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.btnBgColor);
      }
      if (!Arrays.equals(this.btnBghlColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.btnBghlColor);
      }
      if (!Arrays.equals(this.btnTextColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.btnTextColor);
      }
      if (!Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.btnTxt);
      }
      if (this.cardtype != 0) {
        output.writeInt32(7, this.cardtype);
      }
      if (this.departid != 0L) {
        output.writeInt64(8, this.departid);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.title);
      }
      if (!Arrays.equals(this.unactiveHbTxt, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.unactiveHbTxt);
      }
      if (this.vidlist != null && this.vidlist.length > 0) {
        for (long element : this.vidlist) {
          output.writeInt64(11, element);
        }
      }
      if (!Arrays.equals(this.vidlistTxt, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.vidlistTxt);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.activeHbTxt, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.activeHbTxt);
      }
      if (this.activeThreshold != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.activeThreshold);
      }
      if (!Arrays.equals(this.btnBgColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.btnBgColor);
      }
      if (!Arrays.equals(this.btnBghlColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.btnBghlColor);
      }
      if (!Arrays.equals(this.btnTextColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.btnTextColor);
      }
      if (!Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.btnTxt);
      }
      if (this.cardtype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.cardtype);
      }
      if (this.departid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, this.departid);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.title);
      }
      if (!Arrays.equals(this.unactiveHbTxt, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.unactiveHbTxt);
      }
      if (this.vidlist != null && this.vidlist.length > 0) {
        int dataSize = 0;
        for (long element : this.vidlist) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vidlist.length;
      }
      if (!Arrays.equals(this.vidlistTxt, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.vidlistTxt);
      }
      return size;
    }

    @Override
    public ItilHBDepartColCardMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.activeHbTxt = input.readBytes();
          break;
        }
        case 16: {
          this.activeThreshold = input.readInt32();
          break;
        }
        case 26: {
          this.btnBgColor = input.readBytes();
          break;
        }
        case 34: {
          this.btnBghlColor = input.readBytes();
          break;
        }
        case 42: {
          this.btnTextColor = input.readBytes();
          break;
        }
        case 50: {
          this.btnTxt = input.readBytes();
          break;
        }
        case 56: {
          this.cardtype = input.readInt32();
          break;
        }
        case 64: {
          this.departid = input.readInt64();
          break;
        }
        case 74: {
          this.title = input.readBytes();
          break;
        }
        case 82: {
          this.unactiveHbTxt = input.readBytes();
          break;
        }
        case 88: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
          int i = this.vidlist == null ? 0 : this.vidlist.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vidlist, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.vidlist = newArray;
          break;
        }
        case 90: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.vidlist == null ? 0 : this.vidlist.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vidlist, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.vidlist = newArray;
          input.popLimit(limit);
          break;
        }
        case 98: {
          this.vidlistTxt = input.readBytes();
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

    public static ItilHBDepartColCardMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ItilHBDepartColCardMsg(), data);
    }

    public static ItilHBDepartColCardMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ItilHBDepartColCardMsg().mergeFrom(input);
    }
  }

  public static final class ItilHBInviteMessage extends ExtendableMessageNano<ItilHBInviteMessage> {
    private static volatile ItilHBInviteMessage[] _emptyArray;
    public byte[] btnText;
    public int btnBgColor;
    public int btnBghlColor;
    public int btnTextColor;
    public byte[] imgUrl;

    public static ItilHBInviteMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ItilHBInviteMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public ItilHBInviteMessage() {
      clear();
    }

    public ItilHBInviteMessage clear() {
      this.btnText = WireFormatNano.EMPTY_BYTES;
      this.btnBgColor = 0;
      this.btnBghlColor = 0;
      this.btnTextColor = 0;
      this.imgUrl = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.btnText);
      }
      if (this.btnBgColor != 0) {
        output.writeInt32(2, this.btnBgColor);
      }
      if (this.btnBghlColor != 0) {
        output.writeInt32(3, this.btnBghlColor);
      }
      if (this.btnTextColor != 0) {
        output.writeInt32(4, this.btnTextColor);
      }
      if (!Arrays.equals(this.imgUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.imgUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.btnText);
      }
      if (this.btnBgColor != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.btnBgColor);
      }
      if (this.btnBghlColor != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.btnBghlColor);
      }
      if (this.btnTextColor != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.btnTextColor);
      }
      if (!Arrays.equals(this.imgUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.imgUrl);
      }
      return size;
    }

    @Override
    public ItilHBInviteMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.btnText = input.readBytes();
          break;
        }
        case 16: {
          this.btnBgColor = input.readInt32();
          break;
        }
        case 24: {
          this.btnBghlColor = input.readInt32();
          break;
        }
        case 32: {
          this.btnTextColor = input.readInt32();
          break;
        }
        case 42: {
          this.imgUrl = input.readBytes();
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

    public static ItilHBInviteMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ItilHBInviteMessage(), data);
    }

    public static ItilHBInviteMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ItilHBInviteMessage().mergeFrom(input);
    }
  }

  public static final class ItilHbAndAllPushMessage extends ExtendableMessageNano<ItilHbAndAllPushMessage> {
    private static volatile ItilHbAndAllPushMessage[] _emptyArray;
    public byte[] msgAppinfo;
    public int isCardAct;
    public int isCheckboxCheck;
    public byte[] checkboxTitle;
    public byte[] btnText;
    public byte[] btnTextColor;
    public byte[] btnBgColor;
    public byte[] btnBghlColor;

    public static ItilHbAndAllPushMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ItilHbAndAllPushMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public ItilHbAndAllPushMessage() {
      clear();
    }

    public ItilHbAndAllPushMessage clear() {
      this.msgAppinfo = WireFormatNano.EMPTY_BYTES;
      this.isCardAct = 0;
      this.isCheckboxCheck = 0;
      this.checkboxTitle = WireFormatNano.EMPTY_BYTES;
      this.btnText = WireFormatNano.EMPTY_BYTES;
      this.btnTextColor = WireFormatNano.EMPTY_BYTES;
      this.btnBgColor = WireFormatNano.EMPTY_BYTES;
      this.btnBghlColor = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.msgAppinfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.msgAppinfo);
      }
      if (this.isCardAct != 0) {
        output.writeInt32(2, this.isCardAct);
      }
      if (this.isCheckboxCheck != 0) {
        output.writeInt32(3, this.isCheckboxCheck);
      }
      if (!Arrays.equals(this.checkboxTitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.checkboxTitle);
      }
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.btnText);
      }
      if (!Arrays.equals(this.btnTextColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.btnTextColor);
      }
      if (!Arrays.equals(this.btnBgColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.btnBgColor);
      }
      if (!Arrays.equals(this.btnBghlColor, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.btnBghlColor);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.msgAppinfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.msgAppinfo);
      }
      if (this.isCardAct != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.isCardAct);
      }
      if (this.isCheckboxCheck != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.isCheckboxCheck);
      }
      if (!Arrays.equals(this.checkboxTitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.checkboxTitle);
      }
      if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.btnText);
      }
      if (!Arrays.equals(this.btnTextColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.btnTextColor);
      }
      if (!Arrays.equals(this.btnBgColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.btnBgColor);
      }
      if (!Arrays.equals(this.btnBghlColor, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.btnBghlColor);
      }
      return size;
    }

    @Override
    public ItilHbAndAllPushMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.msgAppinfo = input.readBytes();
          break;
        }
        case 16: {
          this.isCardAct = input.readInt32();
          break;
        }
        case 24: {
          this.isCheckboxCheck = input.readInt32();
          break;
        }
        case 34: {
          this.checkboxTitle = input.readBytes();
          break;
        }
        case 42: {
          this.btnText = input.readBytes();
          break;
        }
        case 50: {
          this.btnTextColor = input.readBytes();
          break;
        }
        case 58: {
          this.btnBgColor = input.readBytes();
          break;
        }
        case 66: {
          this.btnBghlColor = input.readBytes();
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

    public static ItilHbAndAllPushMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ItilHbAndAllPushMessage(), data);
    }

    public static ItilHbAndAllPushMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ItilHbAndAllPushMessage().mergeFrom(input);
    }
  }

  public static final class JobSummaryLeaderMsg extends ExtendableMessageNano<JobSummaryLeaderMsg> {
    private static volatile JobSummaryLeaderMsg[] _emptyArray;
    public byte[] btnText;
    public byte[] info1;
    public long partyid;

    public static JobSummaryLeaderMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JobSummaryLeaderMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public JobSummaryLeaderMsg() {
      clear();
    }

    public JobSummaryLeaderMsg clear() {
      this.btnText = WireFormatNano.EMPTY_BYTES;
      this.info1 = WireFormatNano.EMPTY_BYTES;
      this.partyid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!java.util.Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.btnText);
      }
      if (!Arrays.equals(this.info1, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.info1);
      }
      if (this.partyid != 0L) {
        output.writeInt64(3, this.partyid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.btnText);
      }
      if (!Arrays.equals(this.info1, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.info1);
      }
      if (this.partyid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.partyid);
      }
      return size;
    }

    @Override
    public JobSummaryLeaderMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.btnText = input.readBytes();
          break;
        }
        case 18: {
          this.info1 = input.readBytes();
          break;
        }
        case 24: {
          this.partyid = input.readInt64();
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

    public static JobSummaryLeaderMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JobSummaryLeaderMsg(), data);
    }

    public static JobSummaryLeaderMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JobSummaryLeaderMsg().mergeFrom(input);
    }
  }

  public static final class JobSummarySuperAdminMsg extends ExtendableMessageNano<JobSummarySuperAdminMsg> {
    private static volatile JobSummarySuperAdminMsg[] _emptyArray;
    public byte[] btnText;
    public long partyid;

    public static JobSummarySuperAdminMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JobSummarySuperAdminMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public JobSummarySuperAdminMsg() {
      clear();
    }

    public JobSummarySuperAdminMsg clear() {
      this.btnText = WireFormatNano.EMPTY_BYTES;
      this.partyid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!java.util.Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.btnText);
      }
      if (this.partyid != 0L) {
        output.writeInt64(2, this.partyid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.btnText);
      }
      if (this.partyid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.partyid);
      }
      return size;
    }

    @Override
    public JobSummarySuperAdminMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.btnText = input.readBytes();
          break;
        }
        case 16: {
          this.partyid = input.readInt64();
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

    public static JobSummarySuperAdminMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JobSummarySuperAdminMsg(), data);
    }

    public static JobSummarySuperAdminMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JobSummarySuperAdminMsg().mergeFrom(input);
    }
  }

  public static final class JobSummarySuperAdminUseInfo extends ExtendableMessageNano<JobSummarySuperAdminUseInfo> {
    private static volatile JobSummarySuperAdminUseInfo[] _emptyArray;
    public int usecnt;

    public static JobSummarySuperAdminUseInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JobSummarySuperAdminUseInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public JobSummarySuperAdminUseInfo() {
      clear();
    }

    public JobSummarySuperAdminUseInfo clear() {
      this.usecnt = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.usecnt != 0) {
        output.writeInt32(1, this.usecnt);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.usecnt != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.usecnt);
      }
      return size;
    }

    @Override
    public JobSummarySuperAdminUseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.usecnt = input.readInt32();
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

    public static JobSummarySuperAdminUseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JobSummarySuperAdminUseInfo(), data);
    }

    public static JobSummarySuperAdminUseInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JobSummarySuperAdminUseInfo().mergeFrom(input);
    }
  }

  public static final class KeyValuePair extends ExtendableMessageNano<KeyValuePair> {
    private static volatile KeyValuePair[] _emptyArray;
    public byte[] key;
    public byte[] value;

    public static KeyValuePair[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new KeyValuePair[0];
          }
        }
      }
      return _emptyArray;
    }

    public KeyValuePair() {
      clear();
    }

    public KeyValuePair clear() {
      this.key = WireFormatNano.EMPTY_BYTES;
      this.value = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.key);
      }
      if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
      }
      if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.value);
      }
      return size;
    }

    @Override
    public KeyValuePair mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.key = input.readBytes();
          break;
        }
        case 18: {
          this.value = input.readBytes();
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

    public static KeyValuePair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new KeyValuePair(), data);
    }

    public static KeyValuePair parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new KeyValuePair().mergeFrom(input);
    }
  }

  public static final class LinkMessage extends ExtendableMessageNano<LinkMessage> {
    private static volatile LinkMessage[] _emptyArray;
    public byte[] linkUrl;
    public byte[] title;
    public byte[] description;
    public byte[] imageUrl;
    public byte[] imageData;
    public OpenImageUri openImageUri;

    public static LinkMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LinkMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public LinkMessage() {
      clear();
    }

    public LinkMessage clear() {
      this.linkUrl = WireFormatNano.EMPTY_BYTES;
      this.title = WireFormatNano.EMPTY_BYTES;
      this.description = WireFormatNano.EMPTY_BYTES;
      this.imageUrl = WireFormatNano.EMPTY_BYTES;
      this.imageData = WireFormatNano.EMPTY_BYTES;
      this.openImageUri = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.linkUrl);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.title);
      }
      if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.description);
      }
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.imageUrl);
      }
      if (!Arrays.equals(this.imageData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.imageData);
      }
      if (this.openImageUri != null) {
        output.writeMessage(6, this.openImageUri);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.linkUrl);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
      }
      if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.description);
      }
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.imageUrl);
      }
      if (!Arrays.equals(this.imageData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.imageData);
      }
      if (this.openImageUri != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.openImageUri);
      }
      return size;
    }

    @Override
    public LinkMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.linkUrl = input.readBytes();
          break;
        }
        case 18: {
          this.title = input.readBytes();
          break;
        }
        case 26: {
          this.description = input.readBytes();
          break;
        }
        case 34: {
          this.imageUrl = input.readBytes();
          break;
        }
        case 42: {
          this.imageData = input.readBytes();
          break;
        }
        case 50: {
          if (this.openImageUri == null) {
            this.openImageUri = new OpenImageUri();
          }
          input.readMessage(this.openImageUri);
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

    public static LinkMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LinkMessage(), data);
    }

    public static LinkMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new LinkMessage().mergeFrom(input);
    }
  }

  public static final class LocationMessage extends ExtendableMessageNano<LocationMessage> {
    private static volatile LocationMessage[] _emptyArray;
    public byte[] title;
    public byte[] address;
    public double latitude;
    public double longitude;
    public double zoom;

    public static LocationMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LocationMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public LocationMessage() {
      clear();
    }

    public LocationMessage clear() {
      this.title = WireFormatNano.EMPTY_BYTES;
      this.address = WireFormatNano.EMPTY_BYTES;
      this.latitude = 0D;
      this.longitude = 0D;
      this.zoom = 0D;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.title);
      }
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.address);
      }
      if (this.latitude != 0D) {
        output.writeDouble(3, this.latitude);
      }
      if (this.longitude != 0D) {
        output.writeDouble(4, this.longitude);
      }
      if (this.zoom != 0D) {
        output.writeDouble(5, this.zoom);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
      }
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.address);
      }
      if (this.latitude != 0D) {
        size += CodedOutputByteBufferNano.computeDoubleSize(3, this.latitude);
      }
      if (this.longitude != 0D) {
        size += CodedOutputByteBufferNano.computeDoubleSize(4, this.longitude);
      }
      if (this.zoom != 0D) {
        size += CodedOutputByteBufferNano.computeDoubleSize(5, this.zoom);
      }
      return size;
    }

    @Override
    public LocationMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.title = input.readBytes();
          break;
        }
        case 18: {
          this.address = input.readBytes();
          break;
        }
        case 25: {
          this.latitude = input.readDouble();
          break;
        }
        case 33: {
          this.longitude = input.readDouble();
          break;
        }
        case 41: {
          this.zoom = input.readDouble();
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

    public static LocationMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LocationMessage(), data);
    }

    public static LocationMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new LocationMessage().mergeFrom(input);
    }
  }

  public static final class Markdown extends ExtendableMessageNano<Markdown> {
    private static volatile Markdown[] _emptyArray;
    public Attachment[] attachments;

    public static Markdown[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Markdown[0];
          }
        }
      }
      return _emptyArray;
    }

    public Markdown() {
      clear();
    }

    public Markdown clear() {
      this.attachments = Attachment.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.attachments != null && this.attachments.length > 0) {
        for (int i = 0; i < this.attachments.length; i++) {
          Attachment element = this.attachments[i];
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
      if (this.attachments != null && this.attachments.length > 0) {
        for (int i = 0; i < this.attachments.length; i++) {
          Attachment element = this.attachments[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public Markdown mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.attachments == null ? 0 : this.attachments.length;
          Attachment[] newArray = new Attachment[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.attachments, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Attachment();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Attachment();
          input.readMessage(newArray[i]);
          this.attachments = newArray;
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

    public static Markdown parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Markdown(), data);
    }

    public static Markdown parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Markdown().mergeFrom(input);
    }

    /** One attachment of a markdown message: its colour bar, its buttons and the id their clicks report. */
    public static final class Attachment extends ExtendableMessageNano<Attachment> {
      private static volatile Attachment[] _emptyArray;
      public String color;
      public AttachmentAction[] actions;
      public long callbackId;

      public static Attachment[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Attachment[0];
            }
          }
        }
        return _emptyArray;
      }

      public Attachment() {
        clear();
      }

      public Attachment clear() {
        this.color = "";
        this.actions = AttachmentAction.emptyArray();
        this.callbackId = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.color.equals("")) {
          output.writeString(1, this.color);
        }
        if (this.actions != null && this.actions.length > 0) {
          for (int i = 0; i < this.actions.length; i++) {
            AttachmentAction element = this.actions[i];
            if (element != null) {
              output.writeMessage(2, element);
            }
          }
        }
        if (this.callbackId != 0L) {
          output.writeInt64(3, this.callbackId);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.color.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(1, this.color);
        }
        if (this.actions != null && this.actions.length > 0) {
          for (int i = 0; i < this.actions.length; i++) {
            AttachmentAction element = this.actions[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(2, element);
            }
          }
        }
        if (this.callbackId != 0L) {
          size += CodedOutputByteBufferNano.computeInt64Size(3, this.callbackId);
        }
        return size;
      }

      @Override
      public Attachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            this.color = input.readString();
            break;
          }
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.actions == null ? 0 : this.actions.length;
            AttachmentAction[] newArray = new AttachmentAction[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.actions, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new AttachmentAction();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new AttachmentAction();
            input.readMessage(newArray[i]);
            this.actions = newArray;
            break;
          }
          case 24: {
            this.callbackId = input.readInt64();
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

      public static Attachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Attachment(), data);
      }
    }

    public static final class AttachmentAction extends ExtendableMessageNano<AttachmentAction> {
      private static volatile AttachmentAction[] _emptyArray;
      public byte[] name;
      public int status;
      public byte[] value;

      public static AttachmentAction[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new AttachmentAction[0];
            }
          }
        }
        return _emptyArray;
      }

      public AttachmentAction() {
        clear();
      }

      public AttachmentAction clear() {
        this.name = WireFormatNano.EMPTY_BYTES;
        this.status = 0;
        this.value = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.name);
        }
        if (this.status != 0) {
          output.writeInt32(2, this.status);
        }
        if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, this.value);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
        }
        if (this.status != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
        }
        if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, this.value);
        }
        return size;
      }

      @Override
      public AttachmentAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            this.name = input.readBytes();
            break;
          }
          case 16: {
            this.status = input.readInt32();
            break;
          }
          case 26: {
            this.value = input.readBytes();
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

      public static AttachmentAction parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AttachmentAction(), data);
      }

      public static AttachmentAction parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AttachmentAction().mergeFrom(input);
      }
    }
  }

  public static final class Message extends ExtendableMessageNano<Message> {
    private static volatile Message[] _emptyArray;
    public int contentType;
    public byte[] data;

    public static Message[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Message[0];
          }
        }
      }
      return _emptyArray;
    }

    public Message() {
      clear();
    }

    public Message clear() {
      this.contentType = 0;
      this.data = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.contentType != 0) {
        output.writeInt32(1, this.contentType);
      }
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.data);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.contentType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.contentType);
      }
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
      }
      return size;
    }

    @Override
    public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.contentType = input.readInt32();
          break;
        }
        case 18: {
          this.data = input.readBytes();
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

    public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Message(), data);
    }

    public static Message parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Message().mergeFrom(input);
    }
  }

  public static final class ModifyEmailMessage extends ExtendableMessageNano<ModifyEmailMessage> {
    private static volatile ModifyEmailMessage[] _emptyArray;
    public int type;

    public static ModifyEmailMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ModifyEmailMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public ModifyEmailMessage() {
      clear();
    }

    public ModifyEmailMessage clear() {
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      return size;
    }

    @Override
    public ModifyEmailMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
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

    public static ModifyEmailMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ModifyEmailMessage(), data);
    }

    public static ModifyEmailMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ModifyEmailMessage().mergeFrom(input);
    }
  }

  public static final class MultiRoomTipsList extends ExtendableMessageNano<MultiRoomTipsList> {
    private static volatile MultiRoomTipsList[] _emptyArray;

    public static MultiRoomTipsList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MultiRoomTipsList[0];
          }
        }
      }
      return _emptyArray;
    }

    public MultiRoomTipsList() {
      clear();
    }

    public MultiRoomTipsList clear() {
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
    public MultiRoomTipsList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static MultiRoomTipsList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MultiRoomTipsList(), data);
    }

    public static MultiRoomTipsList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MultiRoomTipsList().mergeFrom(input);
    }
  }

  public static final class OpenImageUri extends ExtendableMessageNano<OpenImageUri> {
    private static volatile OpenImageUri[] _emptyArray;
    public byte[] aeskey;
    public byte[] authkey;
    public byte[] md5;
    public byte[] url;

    public static OpenImageUri[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OpenImageUri[0];
          }
        }
      }
      return _emptyArray;
    }

    public OpenImageUri() {
      clear();
    }

    public OpenImageUri clear() {
      this.aeskey = WireFormatNano.EMPTY_BYTES;
      this.authkey = WireFormatNano.EMPTY_BYTES;
      this.md5 = WireFormatNano.EMPTY_BYTES;
      this.url = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.aeskey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.aeskey);
      }
      if (!Arrays.equals(this.authkey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.authkey);
      }
      if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.md5);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.aeskey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.aeskey);
      }
      if (!Arrays.equals(this.authkey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.authkey);
      }
      if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.md5);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.url);
      }
      return size;
    }

    @Override
    public OpenImageUri mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.aeskey = input.readBytes();
          break;
        }
        case 18: {
          this.authkey = input.readBytes();
          break;
        }
        case 26: {
          this.md5 = input.readBytes();
          break;
        }
        case 34: {
          this.url = input.readBytes();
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

    public static OpenImageUri parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OpenImageUri(), data);
    }

    public static OpenImageUri parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OpenImageUri().mergeFrom(input);
    }
  }

  public static final class OsslogInfo extends ExtendableMessageNano<OsslogInfo> {
    private static volatile OsslogInfo[] _emptyArray;
    public long logId;
    public int actLogName;
    public int showLogName;

    public static OsslogInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OsslogInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public OsslogInfo() {
      clear();
    }

    public OsslogInfo clear() {
      this.logId = 0L;
      this.actLogName = 0;
      this.showLogName = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.logId != 0L) {
        output.writeInt64(1, this.logId);
      }
      if (this.actLogName != 0) {
        output.writeInt32(2, this.actLogName);
      }
      if (this.showLogName != 0) {
        output.writeInt32(3, this.showLogName);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.logId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.logId);
      }
      if (this.actLogName != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.actLogName);
      }
      if (this.showLogName != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.showLogName);
      }
      return size;
    }

    @Override
    public OsslogInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.logId = input.readInt64();
          break;
        }
        case 16: {
          this.actLogName = input.readInt32();
          break;
        }
        case 24: {
          this.showLogName = input.readInt32();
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

    public static OsslogInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OsslogInfo(), data);
    }

    public static OsslogInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OsslogInfo().mergeFrom(input);
    }
  }

  public static final class PersonalCard extends ExtendableMessageNano<PersonalCard> {
    private static volatile PersonalCard[] _emptyArray;
    public byte[] avatarUrl;
    public byte[] name;
    public long vid;
    public byte[] corpName;

    public static PersonalCard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PersonalCard[0];
          }
        }
      }
      return _emptyArray;
    }

    public PersonalCard() {
      clear();
    }

    public PersonalCard clear() {
      this.avatarUrl = WireFormatNano.EMPTY_BYTES;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.vid = 0L;
      this.corpName = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.avatarUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.avatarUrl);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.name);
      }
      if (this.vid != 0L) {
        output.writeInt64(3, this.vid);
      }
      if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.corpName);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.avatarUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.avatarUrl);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.vid);
      }
      if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.corpName);
      }
      return size;
    }

    @Override
    public PersonalCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.avatarUrl = input.readBytes();
          break;
        }
        case 18: {
          this.name = input.readBytes();
          break;
        }
        case 24: {
          this.vid = input.readInt64();
          break;
        }
        case 34: {
          this.corpName = input.readBytes();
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

    public static PersonalCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PersonalCard(), data);
    }

    public static PersonalCard parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PersonalCard().mergeFrom(input);
    }
  }

  public static final class RTXNotifyMessage extends ExtendableMessageNano<RTXNotifyMessage> {
    private static volatile RTXNotifyMessage[] _emptyArray;
    public byte[] content;
    public String headUrl;
    public String name;
    public byte[] title;
    public long vid;

    public static RTXNotifyMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RTXNotifyMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public RTXNotifyMessage() {
      clear();
    }

    public RTXNotifyMessage clear() {
      this.content = WireFormatNano.EMPTY_BYTES;
      this.headUrl = "";
      this.name = "";
      this.title = WireFormatNano.EMPTY_BYTES;
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.content);
      }
      if (!this.headUrl.equals("")) {
        output.writeString(2, this.headUrl);
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.title);
      }
      if (this.vid != 0L) {
        output.writeInt64(5, this.vid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
      }
      if (!this.headUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.headUrl);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.title);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.vid);
      }
      return size;
    }

    @Override
    public RTXNotifyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.content = input.readBytes();
          break;
        }
        case 18: {
          this.headUrl = input.readString();
          break;
        }
        case 26: {
          this.name = input.readString();
          break;
        }
        case 34: {
          this.title = input.readBytes();
          break;
        }
        case 40: {
          this.vid = input.readInt64();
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

    public static RTXNotifyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RTXNotifyMessage(), data);
    }

    public static RTXNotifyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RTXNotifyMessage().mergeFrom(input);
    }
  }

  public static final class RegisterServiceCorpMessage extends ExtendableMessageNano<RegisterServiceCorpMessage> {
    private static volatile RegisterServiceCorpMessage[] _emptyArray;
    public long registerFrom;
    public long typeFlag;

    public static RegisterServiceCorpMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RegisterServiceCorpMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public RegisterServiceCorpMessage() {
      clear();
    }

    public RegisterServiceCorpMessage clear() {
      this.registerFrom = 0L;
      this.typeFlag = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.registerFrom != 0L) {
        output.writeInt64(1, this.registerFrom);
      }
      if (this.typeFlag != 0L) {
        output.writeInt64(2, this.typeFlag);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.registerFrom != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.registerFrom);
      }
      if (this.typeFlag != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.typeFlag);
      }
      return size;
    }

    @Override
    public RegisterServiceCorpMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.registerFrom = input.readInt64();
          break;
        }
        case 16: {
          this.typeFlag = input.readInt64();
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

    public static RegisterServiceCorpMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RegisterServiceCorpMessage(), data);
    }

    public static RegisterServiceCorpMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RegisterServiceCorpMessage().mergeFrom(input);
    }
  }

  public static final class RichMessage extends ExtendableMessageNano<RichMessage> {
    private static volatile RichMessage[] _emptyArray;
    public Message[] messages;

    public static RichMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RichMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public RichMessage() {
      clear();
    }

    public RichMessage clear() {
      this.messages = Message.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.messages != null && this.messages.length > 0) {
        for (Message element : this.messages) {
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
      if (this.messages != null && this.messages.length > 0) {
        for (Message element : this.messages) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public RichMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.messages == null ? 0 : this.messages.length;
          Message[] newArray = new Message[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.messages, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Message();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Message();
          input.readMessage(newArray[i]);
          this.messages = newArray;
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

    public static RichMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RichMessage(), data);
    }

    public static RichMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RichMessage().mergeFrom(input);
    }
  }

  public static final class SchemeJumpInfo extends ExtendableMessageNano<SchemeJumpInfo> {
    private static volatile SchemeJumpInfo[] _emptyArray;
    public int schemeUrl;

    public static SchemeJumpInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SchemeJumpInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SchemeJumpInfo() {
      clear();
    }

    public SchemeJumpInfo clear() {
      this.schemeUrl = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.schemeUrl != 0) {
        output.writeInt32(1, this.schemeUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.schemeUrl != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.schemeUrl);
      }
      return size;
    }

    @Override
    public SchemeJumpInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.schemeUrl = input.readInt32();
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

    public static SchemeJumpInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SchemeJumpInfo(), data);
    }

    public static SchemeJumpInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SchemeJumpInfo().mergeFrom(input);
    }
  }

  public static final class ShareApplyCard extends ExtendableMessageNano<ShareApplyCard> {
    private static volatile ShareApplyCard[] _emptyArray;
    public byte[] approveTips;
    public byte[] reason;
    public byte[] description;
    public byte[] title;
    public byte[] imageUrl;
    public String taskId;
    public Button[] buttons;
    public Button[] menu;
    /** A serialized ShareApplyCardExtraInfo. */
    public byte[] extraInfo;
    public boolean finish;
    public byte[] finishInfo;

    public static ShareApplyCard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareApplyCard[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShareApplyCard() {
      clear();
    }

    public ShareApplyCard clear() {
      this.approveTips = WireFormatNano.EMPTY_BYTES;
      this.reason = WireFormatNano.EMPTY_BYTES;
      this.description = WireFormatNano.EMPTY_BYTES;
      this.title = WireFormatNano.EMPTY_BYTES;
      this.imageUrl = WireFormatNano.EMPTY_BYTES;
      this.taskId = "";
      this.buttons = Button.emptyArray();
      this.menu = Button.emptyArray();
      this.extraInfo = WireFormatNano.EMPTY_BYTES;
      this.finish = false;
      this.finishInfo = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.title);
      }
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.imageUrl);
      }
      if (!this.taskId.equals("")) {
        output.writeString(3, this.taskId);
      }
      for (Button button : this.buttons) {
        if (button != null) {
          output.writeMessage(4, button);
        }
      }
      for (Button item : this.menu) {
        if (item != null) {
          output.writeMessage(5, item);
        }
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.extraInfo);
      }
      if (this.finish) {
        output.writeBool(7, this.finish);
      }
      if (!Arrays.equals(this.finishInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.finishInfo);
      }
      if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.description);
      }
      if (!Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.reason);
      }
      if (!Arrays.equals(this.approveTips, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.approveTips);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
      }
      if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.imageUrl);
      }
      if (!this.taskId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.taskId);
      }
      for (Button button : this.buttons) {
        if (button != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, button);
        }
      }
      for (Button item : this.menu) {
        if (item != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(5, item);
        }
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.extraInfo);
      }
      if (this.finish) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, this.finish);
      }
      if (!Arrays.equals(this.finishInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.finishInfo);
      }
      if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.description);
      }
      if (!Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.reason);
      }
      if (!Arrays.equals(this.approveTips, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.approveTips);
      }
      return size;
    }

    @Override
    public ShareApplyCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.title = input.readBytes();
          break;
        }
        case 18: {
          this.imageUrl = input.readBytes();
          break;
        }
        case 26: {
          this.taskId = input.readString();
          break;
        }
        case 34: {
          this.buttons = readButtons(input, this.buttons, 34);
          break;
        }
        case 42: {
          this.menu = readButtons(input, this.menu, 42);
          break;
        }
        case 50: {
          this.extraInfo = input.readBytes();
          break;
        }
        case 56: {
          this.finish = input.readBool();
          break;
        }
        case 66: {
          this.finishInfo = input.readBytes();
          break;
        }
        case 74: {
          this.description = input.readBytes();
          break;
        }
        case 82: {
          this.reason = input.readBytes();
          break;
        }
        case 90: {
          this.approveTips = input.readBytes();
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

    public static ShareApplyCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareApplyCard(), data);
    }

    public static ShareApplyCard parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ShareApplyCard().mergeFrom(input);
    }

    private static Button[] readButtons(CodedInputByteBufferNano input, Button[] old, int tag) throws IOException {
      int count = WireFormatNano.getRepeatedFieldArrayLength(input, tag);
      Button[] result = Arrays.copyOf(old, old.length + count);
      for (int k = old.length; k < result.length; k++) {
        result[k] = new Button();
        input.readMessage(result[k]);
        if (k < result.length - 1) {
          input.readTag();
        }
      }
      return result;
    }

    /** A button or menu entry of the card: its key, and the text shown for it. */
    public static final class Button extends ExtendableMessageNano<Button> {
      private static volatile Button[] _emptyArray;
      public byte[] key;
      public byte[] text;
      public byte[] mobileName;

      public static Button[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Button[0];
            }
          }
        }
        return _emptyArray;
      }

      public Button() {
        clear();
      }

      public Button clear() {
        this.key = WireFormatNano.EMPTY_BYTES;
        this.text = WireFormatNano.EMPTY_BYTES;
        this.mobileName = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.key);
        }
        if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, this.text);
        }
        if (!Arrays.equals(this.mobileName, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, this.mobileName);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
        }
        if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(2, this.text);
        }
        if (!Arrays.equals(this.mobileName, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, this.mobileName);
        }
        return size;
      }

      @Override
      public Button mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            this.key = input.readBytes();
            break;
          }
          case 18: {
            this.text = input.readBytes();
            break;
          }
          case 26: {
            this.mobileName = input.readBytes();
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
    }
  }

  public static final class ShareApplyCardExtraInfo extends ExtendableMessageNano<ShareApplyCardExtraInfo> {
    private static volatile ShareApplyCardExtraInfo[] _emptyArray;
    public byte[] title;
    public DetailItem[] detailList;
    public long applyVid;
    public long applyCorpId;
    public byte[] applyCorpName;

    public static ShareApplyCardExtraInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareApplyCardExtraInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShareApplyCardExtraInfo() {
      clear();
    }

    public ShareApplyCardExtraInfo clear() {
      this.title = WireFormatNano.EMPTY_BYTES;
      this.detailList = DetailItem.emptyArray();
      this.applyVid = 0L;
      this.applyCorpId = 0L;
      this.applyCorpName = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      for (DetailItem item : this.detailList) {
        if (item != null) {
          output.writeMessage(1, item);
        }
      }
      if (this.applyVid != 0L) {
        output.writeUInt64(2, this.applyVid);
      }
      if (this.applyCorpId != 0L) {
        output.writeUInt64(3, this.applyCorpId);
      }
      if (!Arrays.equals(this.applyCorpName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.applyCorpName);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.title);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      for (DetailItem item : this.detailList) {
        if (item != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, item);
        }
      }
      if (this.applyVid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.applyVid);
      }
      if (this.applyCorpId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.applyCorpId);
      }
      if (!Arrays.equals(this.applyCorpName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.applyCorpName);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.title);
      }
      return size;
    }

    @Override
    public ShareApplyCardExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int k = this.detailList.length;
          DetailItem[] list = Arrays.copyOf(this.detailList, k + count);
          for (; k < list.length; k++) {
            list[k] = new DetailItem();
            input.readMessage(list[k]);
            if (k < list.length - 1) {
              input.readTag();
            }
          }
          this.detailList = list;
          break;
        }
        case 16: {
          this.applyVid = input.readUInt64();
          break;
        }
        case 24: {
          this.applyCorpId = input.readUInt64();
          break;
        }
        case 34: {
          this.applyCorpName = input.readBytes();
          break;
        }
        case 42: {
          this.title = input.readBytes();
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

    public static ShareApplyCardExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareApplyCardExtraInfo(), data);
    }

    public static ShareApplyCardExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ShareApplyCardExtraInfo().mergeFrom(input);
    }

    public static final class DetailItem extends ExtendableMessageNano<DetailItem> {
      private static volatile DetailItem[] _emptyArray;
      public byte[] key;
      public byte[] value;
      public byte[] jumpUrl;

      public static DetailItem[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new DetailItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public DetailItem() {
        clear();
      }

      public DetailItem clear() {
        this.key = WireFormatNano.EMPTY_BYTES;
        this.value = WireFormatNano.EMPTY_BYTES;
        this.jumpUrl = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.key);
        }
        if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, this.value);
        }
        if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, this.jumpUrl);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
        }
        if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(2, this.value);
        }
        if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, this.jumpUrl);
        }
        return size;
      }

      @Override
      public DetailItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            this.key = input.readBytes();
            break;
          }
          case 18: {
            this.value = input.readBytes();
            break;
          }
          case 26: {
            this.jumpUrl = input.readBytes();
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

      public static DetailItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DetailItem(), data);
      }

      public static DetailItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DetailItem().mergeFrom(input);
      }
    }
  }

  public static final class ShareApproveCard extends ExtendableMessageNano<ShareApproveCard> {
    private static volatile ShareApproveCard[] _emptyArray;
    public byte[] row3;
    public byte[] row2;
    public byte[] row1;
    public byte[] fileForwardInfo;
    public byte[] docUrl;

    public static ShareApproveCard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareApproveCard[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShareApproveCard() {
      clear();
    }

    public ShareApproveCard clear() {
      this.row3 = WireFormatNano.EMPTY_BYTES;
      this.row2 = WireFormatNano.EMPTY_BYTES;
      this.row1 = WireFormatNano.EMPTY_BYTES;
      this.fileForwardInfo = WireFormatNano.EMPTY_BYTES;
      this.docUrl = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.fileForwardInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fileForwardInfo);
      }
      if (!Arrays.equals(this.docUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.docUrl);
      }
      if (!Arrays.equals(this.row1, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.row1);
      }
      if (!Arrays.equals(this.row2, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.row2);
      }
      if (!Arrays.equals(this.row3, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.row3);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.fileForwardInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileForwardInfo);
      }
      if (!Arrays.equals(this.docUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.docUrl);
      }
      if (!Arrays.equals(this.row1, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.row1);
      }
      if (!Arrays.equals(this.row2, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.row2);
      }
      if (!Arrays.equals(this.row3, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.row3);
      }
      return size;
    }

    @Override
    public ShareApproveCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.fileForwardInfo = input.readBytes();
          break;
        }
        case 18: {
          this.docUrl = input.readBytes();
          break;
        }
        case 26: {
          this.row1 = input.readBytes();
          break;
        }
        case 34: {
          this.row2 = input.readBytes();
          break;
        }
        case 42: {
          this.row3 = input.readBytes();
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

    public static ShareApproveCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareApproveCard(), data);
    }

    public static ShareApproveCard parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ShareApproveCard().mergeFrom(input);
    }
  }

  public static final class ShowAppSettingMessage extends ExtendableMessageNano<ShowAppSettingMessage> {
    private static volatile ShowAppSettingMessage[] _emptyArray;
    public long appid;

    public static ShowAppSettingMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShowAppSettingMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShowAppSettingMessage() {
      clear();
    }

    public ShowAppSettingMessage clear() {
      this.appid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.appid != 0L) {
        output.writeInt64(1, this.appid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.appid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.appid);
      }
      return size;
    }

    @Override
    public ShowAppSettingMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.appid = input.readInt64();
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

    public static ShowAppSettingMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShowAppSettingMessage(), data);
    }

    public static ShowAppSettingMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ShowAppSettingMessage().mergeFrom(input);
    }
  }

  public static final class TcntDocumentMessage extends ExtendableMessageNano<TcntDocumentMessage> {
    private static volatile TcntDocumentMessage[] _emptyArray;
    public int excelRow;
    public int excelCln;
    public byte[][] excelData;
    public byte[] wordSummary;
    public int providerType;
    public long creatorId;
    public byte[] docId;
    public byte[] docShareCode;
    public int docType;
    public String title;
    public int isNewMsg;
    public byte[] mainid;
    public byte[] mainidDesc;
    public long invitorVid;

    public static TcntDocumentMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TcntDocumentMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public TcntDocumentMessage() {
      clear();
    }

    public TcntDocumentMessage clear() {
      this.excelRow = 0;
      this.excelCln = 0;
      this.excelData = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.wordSummary = WireFormatNano.EMPTY_BYTES;
      this.providerType = 0;
      this.creatorId = 0L;
      this.docId = WireFormatNano.EMPTY_BYTES;
      this.docShareCode = WireFormatNano.EMPTY_BYTES;
      this.docType = 0;
      this.title = "";
      this.isNewMsg = 0;
      this.mainid = WireFormatNano.EMPTY_BYTES;
      this.mainidDesc = WireFormatNano.EMPTY_BYTES;
      this.invitorVid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.excelRow != 0) {
        output.writeInt32(1, this.excelRow);
      }
      if (this.excelCln != 0) {
        output.writeInt32(2, this.excelCln);
      }
      if (this.excelData != null && this.excelData.length > 0) {
        for (byte[] element : this.excelData) {
          if (element != null) {
            output.writeBytes(3, element);
          }
        }
      }
      if (!Arrays.equals(this.wordSummary, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.wordSummary);
      }
      if (this.providerType != 0) {
        output.writeInt32(5, this.providerType);
      }
      if (this.creatorId != 0L) {
        output.writeInt64(6, this.creatorId);
      }
      if (!Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.docId);
      }
      if (!Arrays.equals(this.docShareCode, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.docShareCode);
      }
      if (this.docType != 0) {
        output.writeInt32(9, this.docType);
      }
      if (!this.title.equals("")) {
        output.writeString(10, this.title);
      }
      if (this.isNewMsg != 0) {
        output.writeInt32(11, this.isNewMsg);
      }
      if (!Arrays.equals(this.mainid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.mainid);
      }
      if (!Arrays.equals(this.mainidDesc, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, this.mainidDesc);
      }
      if (this.invitorVid != 0L) {
        output.writeInt64(14, this.invitorVid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.excelRow != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.excelRow);
      }
      if (this.excelCln != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.excelCln);
      }
      if (this.excelData != null && this.excelData.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.excelData) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize + dataCount * 1;
      }
      if (!Arrays.equals(this.wordSummary, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.wordSummary);
      }
      if (this.providerType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.providerType);
      }
      if (this.creatorId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, this.creatorId);
      }
      if (!Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.docId);
      }
      if (!Arrays.equals(this.docShareCode, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.docShareCode);
      }
      if (this.docType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.docType);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, this.title);
      }
      if (this.isNewMsg != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.isNewMsg);
      }
      if (!Arrays.equals(this.mainid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.mainid);
      }
      if (!Arrays.equals(this.mainidDesc, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, this.mainidDesc);
      }
      if (this.invitorVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(14, this.invitorVid);
      }
      return size;
    }

    @Override
    public TcntDocumentMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.excelRow = input.readInt32();
          break;
        }
        case 16: {
          this.excelCln = input.readInt32();
          break;
        }
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.excelData == null ? 0 : this.excelData.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.excelData, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          newArray[i] = input.readBytes();
          this.excelData = newArray;
          break;
        }
        case 34: {
          this.wordSummary = input.readBytes();
          break;
        }
        case 40: {
          this.providerType = input.readInt32();
          break;
        }
        case 48: {
          this.creatorId = input.readInt64();
          break;
        }
        case 58: {
          this.docId = input.readBytes();
          break;
        }
        case 66: {
          this.docShareCode = input.readBytes();
          break;
        }
        case 72: {
          this.docType = input.readInt32();
          break;
        }
        case 82: {
          this.title = input.readString();
          break;
        }
        case 88: {
          this.isNewMsg = input.readInt32();
          break;
        }
        case 98: {
          this.mainid = input.readBytes();
          break;
        }
        case 106: {
          this.mainidDesc = input.readBytes();
          break;
        }
        case 112: {
          this.invitorVid = input.readInt64();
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

    public static TcntDocumentMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TcntDocumentMessage(), data);
    }

    public static TcntDocumentMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TcntDocumentMessage().mergeFrom(input);
    }
  }

  /** A message of another corp of the user, as the multi-corp list shows it: its text. */
  public static final class OtherCorpMsg extends ExtendableMessageNano<OtherCorpMsg> {
    private static volatile OtherCorpMsg[] _emptyArray;
    public byte[] content;

    public static OtherCorpMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OtherCorpMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public OtherCorpMsg() {
      clear();
    }

    public OtherCorpMsg clear() {
      this.content = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.content);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
      }
      return size;
    }

    @Override
    public OtherCorpMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.content = input.readBytes();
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

    public static OtherCorpMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OtherCorpMsg(), data);
    }

    public static OtherCorpMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new OtherCorpMsg().mergeFrom(input);
    }
  }

  public static final class TextMessage extends ExtendableMessageNano<TextMessage> {
    private static volatile TextMessage[] _emptyArray;
    public byte[] content;

    public static TextMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TextMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public TextMessage() {
      clear();
    }

    public TextMessage clear() {
      this.content = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.content);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
      }
      return size;
    }

    @Override
    public TextMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.content = input.readBytes();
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

    public static TextMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TextMessage(), data);
    }

    public static TextMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TextMessage().mergeFrom(input);
    }
  }

  public static final class TodoCardMessage extends ExtendableMessageNano<TodoCardMessage> {
    private static volatile TodoCardMessage[] _emptyArray;
    public byte[] content;
    public long creator;
    public long storeid;
    public byte[] title;

    public static TodoCardMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TodoCardMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public TodoCardMessage() {
      clear();
    }

    public TodoCardMessage clear() {
      this.content = WireFormatNano.EMPTY_BYTES;
      this.creator = 0L;
      this.storeid = 0L;
      this.title = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.content);
      }
      if (this.creator != 0L) {
        output.writeInt64(2, this.creator);
      }
      if (this.storeid != 0L) {
        output.writeInt64(3, this.storeid);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.title);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
      }
      if (this.creator != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.creator);
      }
      if (this.storeid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.storeid);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.title);
      }
      return size;
    }

    @Override
    public TodoCardMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.content = input.readBytes();
          break;
        }
        case 16: {
          this.creator = input.readInt64();
          break;
        }
        case 24: {
          this.storeid = input.readInt64();
          break;
        }
        case 34: {
          this.title = input.readBytes();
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

    public static TodoCardMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TodoCardMessage(), data);
    }

    public static TodoCardMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TodoCardMessage().mergeFrom(input);
    }
  }

  public static final class VideoMessage extends ExtendableMessageNano<VideoMessage> {
    private static volatile VideoMessage[] _emptyArray;
    public byte[] videoId;
    public byte[] aesKey;
    public byte[] previewImgUrl;
    public long size;
    public byte[] encryptKey;
    public byte[] randomKey;
    public byte[] sessionId;
    public byte[] url;
    public int thumbnailFileId;
    public long encryptSize;
    public byte[] md5;
    public int videoDuration;

    public static VideoMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VideoMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public VideoMessage() {
      clear();
    }

    public VideoMessage clear() {
      this.videoId = WireFormatNano.EMPTY_BYTES;
      this.aesKey = WireFormatNano.EMPTY_BYTES;
      this.previewImgUrl = WireFormatNano.EMPTY_BYTES;
      this.size = 0L;
      this.encryptKey = WireFormatNano.EMPTY_BYTES;
      this.randomKey = WireFormatNano.EMPTY_BYTES;
      this.sessionId = WireFormatNano.EMPTY_BYTES;
      this.url = WireFormatNano.EMPTY_BYTES;
      this.thumbnailFileId = 0;
      this.encryptSize = 0L;
      this.md5 = WireFormatNano.EMPTY_BYTES;
      this.videoDuration = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.videoId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.videoId);
      }
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.aesKey);
      }
      if (!Arrays.equals(this.previewImgUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.previewImgUrl);
      }
      if (this.size != 0L) {
        output.writeInt64(4, this.size);
      }
      if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.encryptKey);
      }
      if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.randomKey);
      }
      if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.sessionId);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, this.url);
      }
      if (this.thumbnailFileId != 0) {
        output.writeInt32(9, this.thumbnailFileId);
      }
      if (this.encryptSize != 0L) {
        output.writeInt64(10, this.encryptSize);
      }
      if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.md5);
      }
      if (this.videoDuration != 0) {
        output.writeInt32(12, this.videoDuration);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.videoId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.videoId);
      }
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.aesKey);
      }
      if (!Arrays.equals(this.previewImgUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.previewImgUrl);
      }
      if (this.size != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.size);
      }
      if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.encryptKey);
      }
      if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.randomKey);
      }
      if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.sessionId);
      }
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.url);
      }
      if (this.thumbnailFileId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.thumbnailFileId);
      }
      if (this.encryptSize != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, this.encryptSize);
      }
      if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.md5);
      }
      if (this.videoDuration != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(12, this.videoDuration);
      }
      return size;
    }

    @Override
    public VideoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.videoId = input.readBytes();
          break;
        }
        case 18: {
          this.aesKey = input.readBytes();
          break;
        }
        case 26: {
          this.previewImgUrl = input.readBytes();
          break;
        }
        case 32: {
          this.size = input.readInt64();
          break;
        }
        case 42: {
          this.encryptKey = input.readBytes();
          break;
        }
        case 50: {
          this.randomKey = input.readBytes();
          break;
        }
        case 58: {
          this.sessionId = input.readBytes();
          break;
        }
        case 66: {
          this.url = input.readBytes();
          break;
        }
        case 72: {
          this.thumbnailFileId = input.readInt32();
          break;
        }
        case 80: {
          this.encryptSize = input.readInt64();
          break;
        }
        case 90: {
          this.md5 = input.readBytes();
          break;
        }
        case 96: {
          this.videoDuration = input.readInt32();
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

    public static VideoMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VideoMessage(), data);
    }

    public static VideoMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new VideoMessage().mergeFrom(input);
    }
  }

  public static final class WeAppInfo extends ExtendableMessageNano<WeAppInfo> {
    private static volatile WeAppInfo[] _emptyArray;
    public String username;
    public String appid;
    public String enterPath;
    public String url;
    public String iconurl;
    public int nickname;
    public WeAppInfo subPkgInfo;
    public int wwPkgType;

    public static WeAppInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WeAppInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public WeAppInfo() {
      clear();
    }

    public WeAppInfo clear() {
      this.username = "";
      this.appid = "";
      this.enterPath = "";
      this.url = "";
      this.iconurl = "";
      this.nickname = 0;
      this.subPkgInfo = null;
      this.wwPkgType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.username.equals("")) {
        output.writeString(1, this.username);
      }
      if (!this.appid.equals("")) {
        output.writeString(2, this.appid);
      }
      if (!this.enterPath.equals("")) {
        output.writeString(3, this.enterPath);
      }
      if (!this.url.equals("")) {
        output.writeString(4, this.url);
      }
      if (!this.iconurl.equals("")) {
        output.writeString(5, this.iconurl);
      }
      if (this.nickname != 0) {
        output.writeInt32(6, this.nickname);
      }
      if (this.subPkgInfo != null) {
        output.writeMessage(7, this.subPkgInfo);
      }
      if (this.wwPkgType != 0) {
        output.writeInt32(8, this.wwPkgType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.username.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.username);
      }
      if (!this.appid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.appid);
      }
      if (!this.enterPath.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.enterPath);
      }
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
      }
      if (!this.iconurl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.iconurl);
      }
      if (this.nickname != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.nickname);
      }
      if (this.subPkgInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.subPkgInfo);
      }
      if (this.wwPkgType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.wwPkgType);
      }
      return size;
    }

    @Override
    public WeAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.username = input.readString();
          break;
        }
        case 18: {
          this.appid = input.readString();
          break;
        }
        case 26: {
          this.enterPath = input.readString();
          break;
        }
        case 34: {
          this.url = input.readString();
          break;
        }
        case 42: {
          this.iconurl = input.readString();
          break;
        }
        case 48: {
          this.nickname = input.readInt32();
          break;
        }
        case 58: {
          if (this.subPkgInfo == null) {
            this.subPkgInfo = new WeAppInfo();
          }
          input.readMessage(this.subPkgInfo);
          break;
        }
        case 64: {
          this.wwPkgType = input.readInt32();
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

    public static WeAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WeAppInfo(), data);
    }

    public static WeAppInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WeAppInfo().mergeFrom(input);
    }
  }

  public static final class WeAppMessage extends ExtendableMessageNano<WeAppMessage> {
    private static volatile WeAppMessage[] _emptyArray;
    public String username;
    public String appid;
    public String pagepath;
    public int pkginfoType;
    public int version;
    public String weappIconUrl;
    public String title;
    public String appName;
    public String thumbUrl;
    public int thumbFileId;
    public int thumbSize;
    public int thumbAESKey;
    public WechatThumb wechatThumb;
    public int type;

    public static WeAppMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WeAppMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public WeAppMessage() {
      clear();
    }

    public WeAppMessage clear() {
      this.username = "";
      this.appid = "";
      this.pagepath = "";
      this.pkginfoType = 0;
      this.version = 0;
      this.weappIconUrl = "";
      this.title = "";
      this.appName = "";
      this.thumbUrl = "";
      this.thumbFileId = 0;
      this.thumbSize = 0;
      this.thumbAESKey = 0;
      this.wechatThumb = null;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.username.equals("")) {
        output.writeString(1, this.username);
      }
      if (!this.appid.equals("")) {
        output.writeString(2, this.appid);
      }
      if (!this.pagepath.equals("")) {
        output.writeString(3, this.pagepath);
      }
      if (this.pkginfoType != 0) {
        output.writeInt32(4, this.pkginfoType);
      }
      if (this.version != 0) {
        output.writeInt32(5, this.version);
      }
      if (!this.weappIconUrl.equals("")) {
        output.writeString(6, this.weappIconUrl);
      }
      if (!this.title.equals("")) {
        output.writeString(7, this.title);
      }
      if (!this.appName.equals("")) {
        output.writeString(8, this.appName);
      }
      if (!this.thumbUrl.equals("")) {
        output.writeString(9, this.thumbUrl);
      }
      if (this.thumbFileId != 0) {
        output.writeInt32(10, this.thumbFileId);
      }
      if (this.thumbSize != 0) {
        output.writeInt32(11, this.thumbSize);
      }
      if (this.thumbAESKey != 0) {
        output.writeInt32(12, this.thumbAESKey);
      }
      if (this.wechatThumb != null) {
        output.writeMessage(13, this.wechatThumb);
      }
      if (this.type != 0) {
        output.writeInt32(14, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.username.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.username);
      }
      if (!this.appid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.appid);
      }
      if (!this.pagepath.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.pagepath);
      }
      if (this.pkginfoType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.pkginfoType);
      }
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.version);
      }
      if (!this.weappIconUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.weappIconUrl);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.title);
      }
      if (!this.appName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.appName);
      }
      if (!this.thumbUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.thumbUrl);
      }
      if (this.thumbFileId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.thumbFileId);
      }
      if (this.thumbSize != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.thumbSize);
      }
      if (this.thumbAESKey != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(12, this.thumbAESKey);
      }
      if (this.wechatThumb != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(13, this.wechatThumb);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(14, this.type);
      }
      return size;
    }

    @Override
    public WeAppMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.username = input.readString();
          break;
        }
        case 18: {
          this.appid = input.readString();
          break;
        }
        case 26: {
          this.pagepath = input.readString();
          break;
        }
        case 32: {
          this.pkginfoType = input.readInt32();
          break;
        }
        case 40: {
          this.version = input.readInt32();
          break;
        }
        case 50: {
          this.weappIconUrl = input.readString();
          break;
        }
        case 58: {
          this.title = input.readString();
          break;
        }
        case 66: {
          this.appName = input.readString();
          break;
        }
        case 74: {
          this.thumbUrl = input.readString();
          break;
        }
        case 80: {
          this.thumbFileId = input.readInt32();
          break;
        }
        case 88: {
          this.thumbSize = input.readInt32();
          break;
        }
        case 96: {
          this.thumbAESKey = input.readInt32();
          break;
        }
        case 106: {
          if (this.wechatThumb == null) {
            this.wechatThumb = new WechatThumb();
          }
          input.readMessage(this.wechatThumb);
          break;
        }
        case 112: {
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

    public static WeAppMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WeAppMessage(), data);
    }

    public static WeAppMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WeAppMessage().mergeFrom(input);
    }
  }

  public static final class WeAppTemplateMsg extends ExtendableMessageNano<WeAppTemplateMsg> {
    private static volatile WeAppTemplateMsg[] _emptyArray;
    public WeAppInfo weappInfo;
    public int description;
    public WeAppTemplateMsgKVItem[] kvItems;
    public int title;

    public static WeAppTemplateMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WeAppTemplateMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public WeAppTemplateMsg() {
      clear();
    }

    public WeAppTemplateMsg clear() {
      this.weappInfo = null;
      this.description = 0;
      this.kvItems = WeAppTemplateMsgKVItem.emptyArray();
      this.title = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.weappInfo != null) {
        output.writeMessage(1, this.weappInfo);
      }
      if (this.description != 0) {
        output.writeInt32(2, this.description);
      }
      if (this.kvItems != null && this.kvItems.length > 0) {
        for (WeAppTemplateMsgKVItem element : this.kvItems) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.title != 0) {
        output.writeInt32(4, this.title);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.weappInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.weappInfo);
      }
      if (this.description != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.description);
      }
      if (this.kvItems != null && this.kvItems.length > 0) {
        for (WeAppTemplateMsgKVItem element : this.kvItems) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.title != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.title);
      }
      return size;
    }

    @Override
    public WeAppTemplateMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.weappInfo == null) {
            this.weappInfo = new WeAppInfo();
          }
          input.readMessage(this.weappInfo);
          break;
        }
        case 16: {
          this.description = input.readInt32();
          break;
        }
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.kvItems == null ? 0 : this.kvItems.length;
          WeAppTemplateMsgKVItem[] newArray = new WeAppTemplateMsgKVItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.kvItems, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new WeAppTemplateMsgKVItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new WeAppTemplateMsgKVItem();
          input.readMessage(newArray[i]);
          this.kvItems = newArray;
          break;
        }
        case 32: {
          this.title = input.readInt32();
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

    public static WeAppTemplateMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WeAppTemplateMsg(), data);
    }

    public static WeAppTemplateMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WeAppTemplateMsg().mergeFrom(input);
    }
  }

  public static final class WeAppTemplateMsgKVItem extends ExtendableMessageNano<WeAppTemplateMsgKVItem> {
    private static volatile WeAppTemplateMsgKVItem[] _emptyArray;
    public String key;
    public int uitype;
    public String value;

    public static WeAppTemplateMsgKVItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WeAppTemplateMsgKVItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public WeAppTemplateMsgKVItem() {
      clear();
    }

    public WeAppTemplateMsgKVItem clear() {
      this.key = "";
      this.uitype = 0;
      this.value = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.key.equals("")) {
        output.writeString(1, this.key);
      }
      if (this.uitype != 0) {
        output.writeInt32(2, this.uitype);
      }
      if (!this.value.equals("")) {
        output.writeString(3, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.key.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
      }
      if (this.uitype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.uitype);
      }
      if (!this.value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.value);
      }
      return size;
    }

    @Override
    public WeAppTemplateMsgKVItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.key = input.readString();
          break;
        }
        case 16: {
          this.uitype = input.readInt32();
          break;
        }
        case 26: {
          this.value = input.readString();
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

    public static WeAppTemplateMsgKVItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WeAppTemplateMsgKVItem(), data);
    }

    public static WeAppTemplateMsgKVItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WeAppTemplateMsgKVItem().mergeFrom(input);
    }
  }

  public static final class WechatThumb extends ExtendableMessageNano<WechatThumb> {
    private static volatile WechatThumb[] _emptyArray;
    public ImgUri imgUri;

    public static WechatThumb[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WechatThumb[0];
          }
        }
      }
      return _emptyArray;
    }

    public WechatThumb() {
      clear();
    }

    public WechatThumb clear() {
      this.imgUri = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.imgUri != null) {
        output.writeMessage(1, this.imgUri);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.imgUri != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.imgUri);
      }
      return size;
    }

    @Override
    public WechatThumb mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.imgUri == null) {
            this.imgUri = new ImgUri();
          }
          input.readMessage(this.imgUri);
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

    public static WechatThumb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WechatThumb(), data);
    }

    public static WechatThumb parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WechatThumb().mergeFrom(input);
    }
  }

  public static final class WorkLogRecordShareMessage extends ExtendableMessageNano<WorkLogRecordShareMessage> {
    private static volatile WorkLogRecordShareMessage[] _emptyArray;
    public WwJournal.JournalEntry journalitem;
    public int supportMinVersion;

    public static WorkLogRecordShareMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WorkLogRecordShareMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public WorkLogRecordShareMessage() {
      clear();
    }

    public WorkLogRecordShareMessage clear() {
      this.journalitem = null;
      this.supportMinVersion = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.journalitem != null) {
        output.writeMessage(1, this.journalitem);
      }
      if (this.supportMinVersion != 0) {
        output.writeInt32(2, this.supportMinVersion);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.journalitem != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.journalitem);
      }
      if (this.supportMinVersion != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.supportMinVersion);
      }
      return size;
    }

    @Override
    public WorkLogRecordShareMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.journalitem == null) {
            this.journalitem = new WwJournal.JournalEntry();
          }
          input.readMessage(this.journalitem);
          break;
        }
        case 16: {
          this.supportMinVersion = input.readInt32();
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

    public static WorkLogRecordShareMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WorkLogRecordShareMessage(), data);
    }

    public static WorkLogRecordShareMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WorkLogRecordShareMessage().mergeFrom(input);
    }
  }

  public static final class WrongIntoCorpMsg extends ExtendableMessageNano<WrongIntoCorpMsg> {
    private static volatile WrongIntoCorpMsg[] _emptyArray;
    public String btnText;
    public String description;
    public int memberCnt;
    public String title;
    public long[] vidlist;

    public static WrongIntoCorpMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WrongIntoCorpMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public WrongIntoCorpMsg() {
      clear();
    }

    public WrongIntoCorpMsg clear() {
      this.btnText = "";
      this.description = "";
      this.memberCnt = 0;
      this.title = "";
      this.vidlist = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.btnText.equals("")) {
        output.writeString(1, this.btnText);
      }
      if (!this.description.equals("")) {
        output.writeString(2, this.description);
      }
      if (this.memberCnt != 0) {
        output.writeInt32(3, this.memberCnt);
      }
      if (!this.title.equals("")) {
        output.writeString(4, this.title);
      }
      if (this.vidlist != null && this.vidlist.length > 0) {
        for (long element : this.vidlist) {
          output.writeInt64(5, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.btnText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.btnText);
      }
      if (!this.description.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.description);
      }
      if (this.memberCnt != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.memberCnt);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.title);
      }
      if (this.vidlist != null && this.vidlist.length > 0) {
        int dataSize = 0;
        for (long element : this.vidlist) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vidlist.length;
      }
      return size;
    }

    @Override
    public WrongIntoCorpMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.btnText = input.readString();
          break;
        }
        case 18: {
          this.description = input.readString();
          break;
        }
        case 24: {
          this.memberCnt = input.readInt32();
          break;
        }
        case 34: {
          this.title = input.readString();
          break;
        }
        case 40: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
          int i = this.vidlist == null ? 0 : this.vidlist.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vidlist, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.vidlist = newArray;
          break;
        }
        case 42: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.vidlist == null ? 0 : this.vidlist.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vidlist, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.vidlist = newArray;
          input.popLimit(limit);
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

    public static WrongIntoCorpMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WrongIntoCorpMsg(), data);
    }

    public static WrongIntoCorpMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WrongIntoCorpMsg().mergeFrom(input);
    }
  }

  public static final class WxAppUrlInfo extends ExtendableMessageNano<WxAppUrlInfo> {
    private static volatile WxAppUrlInfo[] _emptyArray;
    public int businessType;
    public KeyValuePair[] params;

    public static WxAppUrlInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WxAppUrlInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public WxAppUrlInfo() {
      clear();
    }

    public WxAppUrlInfo clear() {
      this.businessType = 0;
      this.params = KeyValuePair.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.businessType != 0) {
        output.writeInt32(1, this.businessType);
      }
      if (this.params != null && this.params.length > 0) {
        for (KeyValuePair element : this.params) {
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
      if (this.businessType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.businessType);
      }
      if (this.params != null && this.params.length > 0) {
        for (KeyValuePair element : this.params) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public WxAppUrlInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.businessType = input.readInt32();
          break;
        }
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.params == null ? 0 : this.params.length;
          KeyValuePair[] newArray = new KeyValuePair[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.params, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new KeyValuePair();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new KeyValuePair();
          input.readMessage(newArray[i]);
          this.params = newArray;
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

    public static WxAppUrlInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WxAppUrlInfo(), data);
    }

    public static WxAppUrlInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WxAppUrlInfo().mergeFrom(input);
    }
  }

  public static final class WxAppUrlMessage extends ExtendableMessageNano<WxAppUrlMessage> {
    private static volatile WxAppUrlMessage[] _emptyArray;

    public static WxAppUrlMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WxAppUrlMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public WxAppUrlMessage() {
      clear();
    }

    public WxAppUrlMessage clear() {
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
    public WxAppUrlMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static WxAppUrlMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WxAppUrlMessage(), data);
    }

    public static WxAppUrlMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WxAppUrlMessage().mergeFrom(input);
    }
  }

  public static final class WxShareImgInfo extends ExtendableMessageNano<WxShareImgInfo> {
    private static volatile WxShareImgInfo[] _emptyArray;
    public int imgUrl;
    public int localImgFlag;

    public static WxShareImgInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WxShareImgInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public WxShareImgInfo() {
      clear();
    }

    public WxShareImgInfo clear() {
      this.imgUrl = 0;
      this.localImgFlag = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.imgUrl != 0) {
        output.writeInt32(1, this.imgUrl);
      }
      if (this.localImgFlag != 0) {
        output.writeInt32(2, this.localImgFlag);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.imgUrl != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.imgUrl);
      }
      if (this.localImgFlag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.localImgFlag);
      }
      return size;
    }

    @Override
    public WxShareImgInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.imgUrl = input.readInt32();
          break;
        }
        case 16: {
          this.localImgFlag = input.readInt32();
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

    public static WxShareImgInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WxShareImgInfo(), data);
    }

    public static WxShareImgInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WxShareImgInfo().mergeFrom(input);
    }
  }

  public static final class WxShareLinkInfo extends ExtendableMessageNano<WxShareLinkInfo> {
    private static volatile WxShareLinkInfo[] _emptyArray;
    public int jumpUrl;
    public int title;
    public int desc;
    public int iconUrl;

    public static WxShareLinkInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WxShareLinkInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public WxShareLinkInfo() {
      clear();
    }

    public WxShareLinkInfo clear() {
      this.jumpUrl = 0;
      this.title = 0;
      this.desc = 0;
      this.iconUrl = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.jumpUrl != 0) {
        output.writeInt32(1, this.jumpUrl);
      }
      if (this.title != 0) {
        output.writeInt32(2, this.title);
      }
      if (this.desc != 0) {
        output.writeInt32(3, this.desc);
      }
      if (this.iconUrl != 0) {
        output.writeInt32(4, this.iconUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.jumpUrl != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.jumpUrl);
      }
      if (this.title != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.title);
      }
      if (this.desc != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.desc);
      }
      if (this.iconUrl != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.iconUrl);
      }
      return size;
    }

    @Override
    public WxShareLinkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.jumpUrl = input.readInt32();
          break;
        }
        case 16: {
          this.title = input.readInt32();
          break;
        }
        case 24: {
          this.desc = input.readInt32();
          break;
        }
        case 32: {
          this.iconUrl = input.readInt32();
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

    public static WxShareLinkInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WxShareLinkInfo(), data);
    }

    public static WxShareLinkInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WxShareLinkInfo().mergeFrom(input);
    }
  }

  public static final class jobsummary_praisemsg extends ExtendableMessageNano<jobsummary_praisemsg> {
    private static volatile jobsummary_praisemsg[] _emptyArray;
    public long fromvid;

    public static jobsummary_praisemsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new jobsummary_praisemsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public jobsummary_praisemsg() {
      clear();
    }

    public jobsummary_praisemsg clear() {
      this.fromvid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.fromvid != 0L) {
        output.writeInt64(1, this.fromvid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.fromvid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.fromvid);
      }
      return size;
    }

    @Override
    public jobsummary_praisemsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.fromvid = input.readInt64();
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

    public static jobsummary_praisemsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new jobsummary_praisemsg(), data);
    }

    public static jobsummary_praisemsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new jobsummary_praisemsg().mergeFrom(input);
    }
  }

  public static final class jobsummarymsg extends ExtendableMessageNano<jobsummarymsg> {
    private static volatile jobsummarymsg[] _emptyArray;
    public long jsCommentId;
    public int jsCommentWording;
    public int processMsgCnt;
    public long vid;
    public int weekBTime;
    public int weekETime;
    public int weekLastestWorktime;
    public int weekUsedTime;

    public static jobsummarymsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new jobsummarymsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public jobsummarymsg() {
      clear();
    }

    public jobsummarymsg clear() {
      this.jsCommentId = 0L;
      this.jsCommentWording = 0;
      this.processMsgCnt = 0;
      this.vid = 0L;
      this.weekBTime = 0;
      this.weekETime = 0;
      this.weekLastestWorktime = 0;
      this.weekUsedTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.jsCommentId != 0L) {
        output.writeInt64(1, this.jsCommentId);
      }
      if (this.jsCommentWording != 0) {
        output.writeInt32(2, this.jsCommentWording);
      }
      if (this.processMsgCnt != 0) {
        output.writeInt32(3, this.processMsgCnt);
      }
      if (this.vid != 0L) {
        output.writeInt64(4, this.vid);
      }
      if (this.weekBTime != 0) {
        output.writeInt32(5, this.weekBTime);
      }
      if (this.weekETime != 0) {
        output.writeInt32(6, this.weekETime);
      }
      if (this.weekLastestWorktime != 0) {
        output.writeInt32(7, this.weekLastestWorktime);
      }
      if (this.weekUsedTime != 0) {
        output.writeInt32(8, this.weekUsedTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.jsCommentId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.jsCommentId);
      }
      if (this.jsCommentWording != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.jsCommentWording);
      }
      if (this.processMsgCnt != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.processMsgCnt);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.vid);
      }
      if (this.weekBTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.weekBTime);
      }
      if (this.weekETime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.weekETime);
      }
      if (this.weekLastestWorktime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.weekLastestWorktime);
      }
      if (this.weekUsedTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.weekUsedTime);
      }
      return size;
    }

    @Override
    public jobsummarymsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.jsCommentId = input.readInt64();
          break;
        }
        case 16: {
          this.jsCommentWording = input.readInt32();
          break;
        }
        case 24: {
          this.processMsgCnt = input.readInt32();
          break;
        }
        case 32: {
          this.vid = input.readInt64();
          break;
        }
        case 40: {
          this.weekBTime = input.readInt32();
          break;
        }
        case 48: {
          this.weekETime = input.readInt32();
          break;
        }
        case 56: {
          this.weekLastestWorktime = input.readInt32();
          break;
        }
        case 64: {
          this.weekUsedTime = input.readInt32();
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

    public static jobsummarymsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new jobsummarymsg(), data);
    }

    public static jobsummarymsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new jobsummarymsg().mergeFrom(input);
    }
  }
}
