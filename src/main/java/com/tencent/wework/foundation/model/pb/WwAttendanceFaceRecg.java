/*
 * Wire messages, read and written with the protobuf nano library, whose names and fields refer to
 * user face records: add, update, delete and get, a detection request and reply, and a request and
 * reply that trade a file id string for a download URL, plus integer result codes. In each message
 * class the fields are public members, and clear(), which the constructor calls, resets them to
 * defaults. Serializing goes through computeSerializedSize() and then writeTo(), and both skip any
 * field left at its default. Parsing goes through parseFrom(), which runs mergeFrom() on a new
 * instance and reads tags until it meets a zero tag. GetUserFaceRsp nests UserFaceInfo entries,
 * and GetUserFaceReq is the only message with a repeated scalar field, which it reads in both the
 * packed and the unpacked form.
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

/**
 * Result codes are grouped by operation prefix, and the numbers restart in each group, so the same
 * value (4 or 1000, for example) appears in more than one group and a code only has meaning next
 * to the operation it came from. The ret fields below are plain ints, and nothing in this
 * interface checks them against these values.
 */
public interface WwAttendanceFaceRecg
{
  public static final int EN_AddUserFaceRet_HAS_FACE_BEFORE = 3;
  public static final int EN_AddUserFaceRet_IMAGE_DOWNLOAD_ERROR = 4;
  public static final int EN_AddUserFaceRet_NO_FACE = 2;
  public static final int EN_AddUserFaceRet_OTHER = 1000;
  public static final int EN_AddUserFaceRet_SAME_FACE = 1;
  public static final int EN_DeleteUserFaceRet_NO_VID_FACE = 1;
  public static final int EN_DeleteUserFaceRet_OTHER = 2;
  public static final int EN_UpdateUserFaceRet_IMAGE_DOWNLOAD_ERROR = 4;
  public static final int EN_UpdateUserFaceRet_NOT_LIKE_OLD = 2;
  public static final int EN_UpdateUserFaceRet_NO_FACE = 1;
  public static final int EN_UpdateUserFaceRet_NO_FACE_BEFORE = 3;
  public static final int EN_UpdateUserFaceRet_OTHER = 1000;

  /**
   * One entry of a face list, with vid as field 1 (an unsigned varint) and faceUrl as raw bytes in
   * field 2. GetUserFaceRsp embeds instances of it as length-delimited submessages under its own
   * field 1.
   */
  public static final class UserFaceInfo extends ExtendableMessageNano<UserFaceInfo>
  {
    /**
     * Shared zero-length array, created once on first use. GetUserFaceRsp.clear() takes it as the
     * default list, so cleared messages share one instance instead of each allocating its own.
     */
    private static volatile UserFaceInfo[] _emptyArray;
    /**
     * Held as raw bytes rather than a String, so no character decoding happens on read or write,
     * and a zero-length array counts as unset.
     */
    public byte[] faceUrl;
    public long vid;

    public UserFaceInfo()
    {
      clear();
    }

    public static UserFaceInfo[] emptyArray()
    {
      // The check outside the lock avoids locking once the array exists. The check inside the lock
      // stops two threads that both saw null from each creating an array, and the volatile field
      // makes the published array visible to other threads.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new UserFaceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static UserFaceInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Expects a stream positioned at the start of the message body. Reading goes on until a zero
      // tag, so when more data follows the message the caller must bound the input first, for
      // example with a pushed limit.
      return new UserFaceInfo().mergeFrom(input);
    }

    public static UserFaceInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      // Wraps the array and hands it to the library's mergeFrom, which reports malformed data as
      // InvalidProtocolBufferNanoException instead of a plain IOException.
      return (UserFaceInfo)MessageNano.mergeFrom(new UserFaceInfo(), data);
    }

    /**
     * Resets each field to the value that writeTo treats as absent and drops any retained unknown
     * fields. Setting cachedSize to -1 makes the library recompute the size instead of reusing a
     * stale one. Returns this so calls can be chained.
     */
    public UserFaceInfo clear()
    {
      this.vid = 0L;
      this.faceUrl = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Must match writeTo byte for byte: the same fields, the same skip conditions and the same
     * field numbers. The library uses this count to size the output and to write the length prefix
     * of embedded messages. Example: vid = 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in
     * all.
     */
    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      // A zero vid is left out entirely, so a message with vid 0 and a message with no vid encode
      // the same way and both decode to 0.
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      // Compares contents, not identity, so any zero-length array is skipped, not only the shared
      // EMPTY_BYTES instance.
      if (!Arrays.equals(this.faceUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.faceUrl);
      }
      return size;
    }

    public UserFaceInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Each tag is the field number shifted left three bits, ORed with the wire type. So 8 is
      // field 1 as a varint and 18 is field 2 as length-delimited bytes.
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        // Unrecognised tags are stored so that writeTo can emit them again. When storeUnknownField
        // declines a tag, control falls through into case 0, and parsing stops with the fields
        // read so far.
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        // readTag yields 0 at the end of the input or at the current limit, which ends the
        // message.
        case 0:
          return this;
        case 8:
          // If field 1 appears more than once, each read overwrites the one before, so the last
          // occurrence wins.
          this.vid = input.readUInt64();
          break;
        case 18:
          this.faceUrl = input.readBytes();
          break;
        }
      }
    }

    /**
     * Writes the known fields in field-number order, then the retained unknown fields through
     * super.writeTo. Unknown data therefore always comes after the known fields, whatever order it
     * arrived in.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      if (!Arrays.equals(this.faceUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.faceUrl);
      }
      super.writeTo(output);
    }
  }

  /**
   * Reply carrying a list of UserFaceInfo entries, each written as its own field-1
   * length-delimited submessage. An empty list writes nothing at all.
   */
  public static final class GetUserFaceRsp extends ExtendableMessageNano<GetUserFaceRsp>
  {
    private static volatile GetUserFaceRsp[] _emptyArray;
    /**
     * Not null after clear(), which sets it to UserFaceInfo's shared empty array. Individual
     * entries may be null, and serialization skips them.
     */
    public WwAttendanceFaceRecg.UserFaceInfo[] list;

    public GetUserFaceRsp()
    {
      clear();
    }

    public static GetUserFaceRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetUserFaceRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GetUserFaceRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetUserFaceRsp().mergeFrom(input);
    }

    public static GetUserFaceRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (GetUserFaceRsp)MessageNano.mergeFrom(new GetUserFaceRsp(), data);
    }

    public GetUserFaceRsp clear()
    {
      // The shared empty array has no slots, so nothing is ever stored into it. mergeFrom always
      // builds a new array before assigning this field.
      this.list = WwAttendanceFaceRecg.UserFaceInfo.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      // Null entries are skipped both here and in writeTo, so a sparse array serializes as if it
      // had been compacted. The two loops must keep the same rule, or the precomputed size will
      // not match the bytes written.
      if ((this.list != null) && (this.list.length > 0)) {
        for (int index = 0; index < this.list.length; index++)
        {
          WwAttendanceFaceRecg.UserFaceInfo info = this.list[index];
          if (info != null) {
            // computeMessageSize covers the tag, the length prefix and the nested message's own
            // computeSerializedSize.
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
          }
        }
      }
      return size;
    }

    public GetUserFaceRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        // Tag 10 is field 1, length-delimited. getRepeatedFieldArrayLength counts how many field-1
        // tags follow back to back, starting with the one just read, and then returns the stream
        // to where it was. This lets the array be sized in one allocation.
        case 10:
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int oldLength;
          if (this.list == null) {
            oldLength = 0;
          } else {
            oldLength = this.list.length;
          }
          // Existing entries are kept and the new ones appended, so merging twice joins the lists.
          // Example: with 2 entries already present and 3 consecutive field-1 records, the new
          // array has 5 slots, and indices 2 to 4 are filled here.
          WwAttendanceFaceRecg.UserFaceInfo[] newList = new WwAttendanceFaceRecg.UserFaceInfo[arrayLength + oldLength];
          int index = oldLength;
          if (oldLength != 0)
          {
            System.arraycopy(this.list, 0, newList, 0, oldLength);
            index = oldLength;
          }
          // Each entry except the last is followed by a readTag call, which consumes the next
          // field-1 tag that the count already promised. The last entry skips it, so the readTag
          // at the top of the outer loop sees whatever follows the run.
          for (; index < newList.length - 1; index++)
          {
            newList[index] = new WwAttendanceFaceRecg.UserFaceInfo();
            // readMessage reads the length prefix and parses the nested UserFaceInfo within that
            // many bytes.
            input.readMessage(newList[index]);
            input.readTag();
          }
          newList[index] = new WwAttendanceFaceRecg.UserFaceInfo();
          input.readMessage(newList[index]);
          // The field is replaced only after every read has succeeded, so an exception partway
          // through leaves the previous list in place.
          this.list = newList;
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.list != null) && (this.list.length > 0)) {
        for (int index = 0; index < this.list.length; index++)
        {
          WwAttendanceFaceRecg.UserFaceInfo info = this.list[index];
          if (info != null) {
            output.writeMessage(1, info);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * Request with corpid (field 1), a repeated list of vid values (field 2) and identity (field 3).
   * It accepts vid either as one value per tag or packed into a single length-delimited block, but
   * writeTo emits one value per tag.
   */
  public static final class GetUserFaceReq extends ExtendableMessageNano<GetUserFaceReq>
  {
    private static volatile GetUserFaceReq[] _emptyArray;
    public long corpid;
    public int identity;
    /**
     * Not null after clear(), whose empty default is WireFormatNano.EMPTY_LONG_ARRAY.
     */
    public long[] vid;

    public GetUserFaceReq()
    {
      clear();
    }

    public static GetUserFaceReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetUserFaceReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GetUserFaceReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetUserFaceReq().mergeFrom(input);
    }

    public static GetUserFaceReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (GetUserFaceReq)MessageNano.mergeFrom(new GetUserFaceReq(), data);
    }

    public GetUserFaceReq clear()
    {
      this.corpid = 0L;
      this.vid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.identity = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.corpid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpid);
      }
      // Field 2 is written unpacked, so each element pays for its own tag. Example: vid = {1, 200}
      // costs 1 + 2 bytes of values plus 2 tag bytes, 5 bytes in all.
      if ((this.vid != null) && (this.vid.length > 0))
      {
        int dataSize = 0;
        for (int index = 0; index < this.vid.length; index++) {
          // computeUInt64SizeNoTag counts only the value's varint, which is 1 to 10 bytes long.
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vid[index]);
        }
        // one tag byte per unpacked element
        size = size + dataSize + 1 * this.vid.length;
      }
      // identity is sent as an unsigned 32-bit varint, so a negative int takes 5 bytes plus the
      // tag, not the 10 that a signed int32 would take.
      if (this.identity != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.identity);
      }
      return size;
    }

    public GetUserFaceReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        case 8:
          this.corpid = input.readUInt64();
          break;
        // Tag 16 is field 2 in unpacked form. It uses the same look-ahead count and append as
        // GetUserFaceRsp, but reads each value directly as a varint.
        case 16:
        {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int oldLength;
          if (this.vid == null) {
            oldLength = 0;
          } else {
            oldLength = this.vid.length;
          }
          long[] newVid = new long[arrayLength + oldLength];
          int index = oldLength;
          if (oldLength != 0)
          {
            System.arraycopy(this.vid, 0, newVid, 0, oldLength);
            index = oldLength;
          }
          // The readTag between values consumes the repeated tag 16 that the count already saw.
          // The final value leaves the next tag for the outer loop.
          for (; index < newVid.length - 1; index++)
          {
            newVid[index] = input.readUInt64();
            input.readTag();
          }
          newVid[index] = input.readUInt64();
          this.vid = newVid;
          break;
        }
        // Tag 18 is field 2 as a packed block: one length prefix followed by bare varints, with no
        // tags between them.
        case 18:
        {
          // packed encoding: count the elements first, then read them
          int limit = input.pushLimit(input.readRawVarint32());
          // The start position is saved so that the first pass can count the values and the second
          // pass can read them again into an array of exactly that size. Varints vary in length,
          // so the count cannot be worked out from the byte length.
          int startPosition = input.getPosition();
          int count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            count++;
          }
          input.rewindToPosition(startPosition);
          int oldLength;
          if (this.vid == null) {
            oldLength = 0;
          } else {
            oldLength = this.vid.length;
          }
          // Packed values are appended after any vid already read, whether those came from
          // unpacked tags or from an earlier packed block. Example: 2 existing values and a packed
          // block of 3 give 5, and indices 2 to 4 are filled here.
          long[] newVid = new long[count + oldLength];
          int index = oldLength;
          if (oldLength != 0)
          {
            System.arraycopy(this.vid, 0, newVid, 0, oldLength);
            index = oldLength;
          }
          for (; index < newVid.length; index++) {
            newVid[index] = input.readUInt64();
          }
          this.vid = newVid;
          // Restores the outer limit saved by pushLimit, so reading resumes with the rest of the
          // message after the block.
          input.popLimit(limit);
          break;
        }
        case 24:
          this.identity = input.readUInt32();
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.corpid != 0L) {
        output.writeUInt64(1, this.corpid);
      }
      if ((this.vid != null) && (this.vid.length > 0)) {
        // Emits one tag-16 record per element even though mergeFrom also accepts the packed form,
        // which matches the one-byte tag per element counted in computeSerializedSize.
        for (int index = 0; index < this.vid.length; index++) {
          output.writeUInt64(2, this.vid[index]);
        }
      }
      if (this.identity != 0) {
        output.writeUInt32(3, this.identity);
      }
      super.writeTo(output);
    }
  }

  /**
   * Reply holding only the result code ret in field 1. A ret of 0 is not written, so an empty body
   * decodes as ret 0.
   */
  public static final class DeleteUserFaceRsp extends ExtendableMessageNano<DeleteUserFaceRsp>
  {
    private static volatile DeleteUserFaceRsp[] _emptyArray;
    public int ret;

    public DeleteUserFaceRsp()
    {
      clear();
    }

    public static DeleteUserFaceRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new DeleteUserFaceRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public static DeleteUserFaceRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new DeleteUserFaceRsp().mergeFrom(input);
    }

    public static DeleteUserFaceRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (DeleteUserFaceRsp)MessageNano.mergeFrom(new DeleteUserFaceRsp(), data);
    }

    public DeleteUserFaceRsp clear()
    {
      this.ret = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.ret != 0) {
        // int32 is a signed varint, so a negative ret is sign-extended and takes 10 bytes plus the
        // tag, while small positive values take 1.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.ret);
      }
      return size;
    }

    public DeleteUserFaceRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        case 8:
          this.ret = input.readInt32();
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.ret != 0) {
        output.writeInt32(1, this.ret);
      }
      super.writeTo(output);
    }
  }

  /**
   * Request naming one vid (field 1) and one corpid (field 2), both signed 64-bit varints, plus
   * identity (field 3). AddUserFaceReq and UpdateUserFaceReq number these fields differently, with
   * vid as field 2 and corpid as field 3, so bytes from one of those types would land in the wrong
   * fields here.
   */
  public static final class DeleteUserFaceReq extends ExtendableMessageNano<DeleteUserFaceReq>
  {
    private static volatile DeleteUserFaceReq[] _emptyArray;
    public long corpid;
    public int identity;
    public long vid;

    public DeleteUserFaceReq()
    {
      clear();
    }

    public static DeleteUserFaceReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new DeleteUserFaceReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public static DeleteUserFaceReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new DeleteUserFaceReq().mergeFrom(input);
    }

    public static DeleteUserFaceReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (DeleteUserFaceReq)MessageNano.mergeFrom(new DeleteUserFaceReq(), data);
    }

    public DeleteUserFaceReq clear()
    {
      this.vid = 0L;
      this.corpid = 0L;
      this.identity = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.vid != 0L) {
        // int64 and uint64 produce the same varint bytes for any long. So the signed reading here
        // and the unsigned reading in UserFaceInfo agree on all 64 bits.
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.vid);
      }
      if (this.corpid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.corpid);
      }
      // identity follows the same unsigned rule as in GetUserFaceReq: zero is skipped, and a
      // negative value costs 5 bytes plus the tag.
      if (this.identity != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.identity);
      }
      return size;
    }

    public DeleteUserFaceReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        case 8:
          this.vid = input.readInt64();
          break;
        case 16:
          this.corpid = input.readInt64();
          break;
        // As the last case, it has no break. Control leaves the switch and the loop reads the next
        // tag, so any case added after it must add a break here.
        case 24:
          this.identity = input.readUInt32();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.vid != 0L) {
        output.writeInt64(1, this.vid);
      }
      if (this.corpid != 0L) {
        output.writeInt64(2, this.corpid);
      }
      if (this.identity != 0) {
        output.writeUInt32(3, this.identity);
      }
      super.writeTo(output);
    }
  }

  /**
   * Reply with the result code ret (field 1) and vid (field 2) as a signed 64-bit varint. Each
   * field is skipped when it is zero.
   */
  public static final class AddUserFaceRsp extends ExtendableMessageNano<AddUserFaceRsp>
  {
    private static volatile AddUserFaceRsp[] _emptyArray;
    public int ret;
    public long vid;

    public AddUserFaceRsp()
    {
      clear();
    }

    public static AddUserFaceRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new AddUserFaceRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public static AddUserFaceRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new AddUserFaceRsp().mergeFrom(input);
    }

    public static AddUserFaceRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (AddUserFaceRsp)MessageNano.mergeFrom(new AddUserFaceRsp(), data);
    }

    public AddUserFaceRsp clear()
    {
      this.ret = 0;
      this.vid = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.ret != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.ret);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.vid);
      }
      return size;
    }

    public AddUserFaceRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        case 8:
          this.ret = input.readInt32();
          break;
        // Last case of the switch, so leaving it simply returns to the loop for the next tag.
        case 16:
          this.vid = input.readInt64();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.ret != 0) {
        output.writeInt32(1, this.ret);
      }
      if (this.vid != 0L) {
        output.writeInt64(2, this.vid);
      }
      super.writeTo(output);
    }
  }

  /**
   * Request carrying faceUrl bytes (field 1), vid and corpid as unsigned 64-bit varints (fields 2
   * and 3) and identity (field 4). writeTo emits them in that order.
   */
  public static final class AddUserFaceReq extends ExtendableMessageNano<AddUserFaceReq>
  {
    private static volatile AddUserFaceReq[] _emptyArray;
    public long corpid;
    public byte[] faceUrl;
    public int identity;
    public long vid;

    public AddUserFaceReq()
    {
      clear();
    }

    public static AddUserFaceReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new AddUserFaceReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public static AddUserFaceReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new AddUserFaceReq().mergeFrom(input);
    }

    public static AddUserFaceReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (AddUserFaceReq)MessageNano.mergeFrom(new AddUserFaceReq(), data);
    }

    public AddUserFaceReq clear()
    {
      this.faceUrl = WireFormatNano.EMPTY_BYTES;
      this.vid = 0L;
      this.corpid = 0L;
      this.identity = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      // A bytes field costs the tag, a varint length and the bytes themselves. Example: a 30-byte
      // faceUrl costs 1 + 1 + 30 = 32 bytes, and from 128 bytes up the length prefix grows to 2
      // bytes.
      if (!Arrays.equals(this.faceUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.faceUrl);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
      }
      if (this.corpid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.corpid);
      }
      if (this.identity != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.identity);
      }
      return size;
    }

    public AddUserFaceReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        // Tag 10 is field 1, length-delimited, so faceUrl is the first field here. In UserFaceInfo
        // it is field 2 (tag 18).
        case 10:
          this.faceUrl = input.readBytes();
          break;
        case 16:
          this.vid = input.readUInt64();
          break;
        case 24:
          this.corpid = input.readUInt64();
          break;
        case 32:
          this.identity = input.readUInt32();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.faceUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.faceUrl);
      }
      if (this.vid != 0L) {
        output.writeUInt64(2, this.vid);
      }
      if (this.corpid != 0L) {
        output.writeUInt64(3, this.corpid);
      }
      if (this.identity != 0) {
        output.writeUInt32(4, this.identity);
      }
      super.writeTo(output);
    }
  }

  /**
   * Result of a detection: detectPass as a bool in field 1 and detectFaceBuff as bytes in field 2.
   */
  public static final class UserFaceDetectResp extends ExtendableMessageNano<UserFaceDetectResp>
  {
    private static volatile UserFaceDetectResp[] _emptyArray;
    public byte[] detectFaceBuff;
    public boolean detectPass;

    public UserFaceDetectResp()
    {
      clear();
    }

    public static UserFaceDetectResp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new UserFaceDetectResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public static UserFaceDetectResp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new UserFaceDetectResp().mergeFrom(input);
    }

    public static UserFaceDetectResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (UserFaceDetectResp)MessageNano.mergeFrom(new UserFaceDetectResp(), data);
    }

    public UserFaceDetectResp clear()
    {
      this.detectPass = false;
      this.detectFaceBuff = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      // false is the default and is not written. true costs 2 bytes, the tag and a single varint
      // 1.
      if (this.detectPass) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.detectPass);
      }
      if (!Arrays.equals(this.detectFaceBuff, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.detectFaceBuff);
      }
      return size;
    }

    public UserFaceDetectResp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        case 8:
          // readBool treats any nonzero varint as true, so values other than 1 still decode as
          // true, and a later writeTo emits them as 1.
          this.detectPass = input.readBool();
          break;
        case 18:
          this.detectFaceBuff = input.readBytes();
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.detectPass) {
        output.writeBool(1, this.detectPass);
      }
      if (!Arrays.equals(this.detectFaceBuff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.detectFaceBuff);
      }
      super.writeTo(output);
    }
  }

  /**
   * Request carrying only faceFileid as bytes in field 1. An empty array encodes to zero bytes, so
   * the request body is then empty.
   */
  public static final class UserFaceDetectReq extends ExtendableMessageNano<UserFaceDetectReq>
  {
    private static volatile UserFaceDetectReq[] _emptyArray;
    public byte[] faceFileid;

    public UserFaceDetectReq()
    {
      clear();
    }

    public static UserFaceDetectReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new UserFaceDetectReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public static UserFaceDetectReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new UserFaceDetectReq().mergeFrom(input);
    }

    public static UserFaceDetectReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (UserFaceDetectReq)MessageNano.mergeFrom(new UserFaceDetectReq(), data);
    }

    public UserFaceDetectReq clear()
    {
      this.faceFileid = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.faceFileid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.faceFileid);
      }
      return size;
    }

    public UserFaceDetectReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        case 10:
          this.faceFileid = input.readBytes();
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.faceFileid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.faceFileid);
      }
      super.writeTo(output);
    }
  }

  /**
   * Reply carrying downloadUrl as a string in field 1.
   */
  public static final class GetCosPicDownloadUrlByFileidRsp extends ExtendableMessageNano<GetCosPicDownloadUrlByFileidRsp>
  {
    private static volatile GetCosPicDownloadUrlByFileidRsp[] _emptyArray;
    public String downloadUrl;

    public GetCosPicDownloadUrlByFileidRsp()
    {
      clear();
    }

    public static GetCosPicDownloadUrlByFileidRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetCosPicDownloadUrlByFileidRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GetCosPicDownloadUrlByFileidRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetCosPicDownloadUrlByFileidRsp().mergeFrom(input);
    }

    public static GetCosPicDownloadUrlByFileidRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (GetCosPicDownloadUrlByFileidRsp)MessageNano.mergeFrom(new GetCosPicDownloadUrlByFileidRsp(), data);
    }

    public GetCosPicDownloadUrlByFileidRsp clear()
    {
      this.downloadUrl = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      // equals is called on the field directly, so downloadUrl must not be null. clear() sets it
      // to the empty string, and an empty string counts as unset and is not written.
      if (!this.downloadUrl.equals("")) {
        // computeStringSize counts the UTF-8 byte length, not the number of chars, so a string
        // with non-ASCII characters costs more than its length suggests.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.downloadUrl);
      }
      return size;
    }

    public GetCosPicDownloadUrlByFileidRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        case 10:
          // readString decodes the length-delimited bytes as UTF-8 and replaces any earlier value.
          this.downloadUrl = input.readString();
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.downloadUrl.equals("")) {
        output.writeString(1, this.downloadUrl);
      }
      super.writeTo(output);
    }
  }

  /**
   * Request carrying fileid as a string in field 1. The same non-null rule applies as for
   * downloadUrl, since computeSerializedSize and writeTo both call equals on it.
   */
  public static final class GetCosPicDownloadUrlByFileidReq extends ExtendableMessageNano<GetCosPicDownloadUrlByFileidReq>
  {
    private static volatile GetCosPicDownloadUrlByFileidReq[] _emptyArray;
    public String fileid;

    public GetCosPicDownloadUrlByFileidReq()
    {
      clear();
    }

    public static GetCosPicDownloadUrlByFileidReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new GetCosPicDownloadUrlByFileidReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GetCosPicDownloadUrlByFileidReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetCosPicDownloadUrlByFileidReq().mergeFrom(input);
    }

    public static GetCosPicDownloadUrlByFileidReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (GetCosPicDownloadUrlByFileidReq)MessageNano.mergeFrom(new GetCosPicDownloadUrlByFileidReq(), data);
    }

    public GetCosPicDownloadUrlByFileidReq clear()
    {
      this.fileid = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.fileid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.fileid);
      }
      return size;
    }

    public GetCosPicDownloadUrlByFileidReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        case 10:
          this.fileid = input.readString();
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.fileid.equals("")) {
        output.writeString(1, this.fileid);
      }
      super.writeTo(output);
    }
  }

  /**
   * Reply with only the result code ret in field 1, encoded the same way as DeleteUserFaceRsp.
   */
  public static final class UpdateUserFaceRsp extends ExtendableMessageNano<UpdateUserFaceRsp>
  {
    private static volatile UpdateUserFaceRsp[] _emptyArray;
    public int ret;

    public UpdateUserFaceRsp()
    {
      clear();
    }

    public static UpdateUserFaceRsp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new UpdateUserFaceRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public static UpdateUserFaceRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new UpdateUserFaceRsp().mergeFrom(input);
    }

    public static UpdateUserFaceRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (UpdateUserFaceRsp)MessageNano.mergeFrom(new UpdateUserFaceRsp(), data);
    }

    public UpdateUserFaceRsp clear()
    {
      this.ret = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.ret != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.ret);
      }
      return size;
    }

    public UpdateUserFaceRsp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        case 8:
          this.ret = input.readInt32();
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.ret != 0) {
        output.writeInt32(1, this.ret);
      }
      super.writeTo(output);
    }
  }

  /**
   * Same field numbers and order as AddUserFaceReq (faceUrl 1, vid 2, corpid 3, identity 4), but
   * vid and corpid are signed 64-bit varints. Both encodings write the same bytes for a long, so
   * either type reads the other's vid and corpid unchanged.
   */
  public static final class UpdateUserFaceReq extends ExtendableMessageNano<UpdateUserFaceReq>
  {
    private static volatile UpdateUserFaceReq[] _emptyArray;
    public long corpid;
    public byte[] faceUrl;
    public int identity;
    public long vid;

    public UpdateUserFaceReq()
    {
      clear();
    }

    public static UpdateUserFaceReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new UpdateUserFaceReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public static UpdateUserFaceReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new UpdateUserFaceReq().mergeFrom(input);
    }

    public static UpdateUserFaceReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return (UpdateUserFaceReq)MessageNano.mergeFrom(new UpdateUserFaceReq(), data);
    }

    public UpdateUserFaceReq clear()
    {
      this.faceUrl = WireFormatNano.EMPTY_BYTES;
      this.vid = 0L;
      this.corpid = 0L;
      this.identity = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      // faceUrl is checked by content, like the other bytes fields, so any zero-length array
      // leaves field 1 out.
      if (!Arrays.equals(this.faceUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.faceUrl);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.vid);
      }
      if (this.corpid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.corpid);
      }
      if (this.identity != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.identity);
      }
      return size;
    }

    public UpdateUserFaceReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag)) {
            continue;
          }
        case 0:
          return this;
        case 10:
          this.faceUrl = input.readBytes();
          break;
        case 16:
          this.vid = input.readInt64();
          break;
        case 24:
          this.corpid = input.readInt64();
          break;
        case 32:
          // Last case without a break, as in the other requests. The loop then reads the next tag.
          this.identity = input.readUInt32();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.faceUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.faceUrl);
      }
      if (this.vid != 0L) {
        output.writeInt64(2, this.vid);
      }
      if (this.corpid != 0L) {
        output.writeInt64(3, this.corpid);
      }
      if (this.identity != 0) {
        output.writeUInt32(4, this.identity);
      }
      // Unknown fields kept by mergeFrom are written after the four known ones.
      super.writeTo(output);
    }
  }
}
