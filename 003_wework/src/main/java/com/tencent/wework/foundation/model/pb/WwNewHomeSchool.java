package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Several unrelated value sets share this interface, and their numbers overlap; for example
 * DEL_OP, AddSection and EM_SECTION are all 3. A value's meaning depends on which field carries
 * it. The SGT_ grade codes are banded: KINDER 1–5, ELEMENTAL 31–39, JUNIOR 61–64, HIGH 91–94 and
 * CUSTOM 121–132.
 */
public interface WwNewHomeSchool {
  public static final int SGT_CUSTOM_G10 = 130;
  public static final int SET_OP = 1;
  public static final int ADD_OP = 2;
  public static final int DEL_OP = 3;
  public static final int AddSection = 3;
  public static final int AddDistrct = 2;
  public static final int SGT_JUNIOR_G3 = 63;
  public static final int SGT_KINDER_DABAN = 4;
  public static final int SGT_HIGH_G2 = 92;
  public static final int EM_CLASS = 5;
  public static final int E_SCHOOL_ARCH_NODE_STAFF = 1;
  public static final int SGT_HIGH_G3 = 93;
  public static final int SGT_CUSTOM_G7 = 127;
  public static final int SGT_CUSTOM_G8 = 128;
  public static final int SGT_CUSTOM_G5 = 125;
  public static final int SGT_CUSTOM_G6 = 126;
  public static final int StaffTeacher = 5;
  public static final int AddGrade = 4;
  public static final int Kindergarten = 1;
  public static final int EM_SECTION = 3;
  public static final int SGT_CUSTOM_G9 = 129;
  public static final int SGT_CUSTOM_G3 = 123;
  public static final int STANDARD_MODE = 1;
  public static final int SGT_ELEMENTAL_G9 = 39;
  public static final int SGT_CUSTOM_G4 = 124;
  public static final int SGT_KINDER_XUEQIANBAN = 5;
  public static final int SGT_HIGH_G4 = 94;
  public static final int SGT_JUNIOR_G1 = 61;
  public static final int EM_SCHOOL = 1;
  public static final int CUSTOMIZE_MODE = 2;
  public static final int E_SCHOOL_ARCH_NODE_PARTY = 2;
  public static final int EM_DISTRICT = 2;
  public static final int SGT_CUSTOM_G1 = 121;
  public static final int StaffDistrict = 9;
  public static final int SGT_CUSTOM_G2 = 122;
  public static final int StaffGrade = 1;
  public static final int SGT_ELEMENTAL_G2 = 32;
  public static final int SGT_JUNIOR_G4 = 64;
  public static final int SGT_ELEMENTAL_G1 = 31;
  public static final int SGT_KINDER_XIAOXIAOBAN = 1;
  public static final int SGT_KINDER_XIAOBAN = 2;
  public static final int SGT_ELEMENTAL_G6 = 36;
  public static final int StaffClass = 2;
  public static final int SGT_ELEMENTAL_G5 = 35;
  public static final int SGT_ELEMENTAL_G4 = 34;
  public static final int StaffHeadTeacher = 4;
  public static final int StaffDistrictPrincipal = 11;
  public static final int AddStaff = 1;
  public static final int SGT_HIGH_G1 = 91;
  public static final int JuniorHighSchool = 3;
  public static final int ElementalSchool = 2;
  public static final int SGT_CUSTOM_G11 = 131;
  public static final int StaffSection = 10;
  public static final int SGT_JUNIOR_G2 = 62;
  public static final int SGT_ELEMENTAL_G3 = 33;
  public static final int StaffSectionPrincipal = 12;
  public static final int SGT_CUSTOM_G12 = 132;
  public static final int SGT_ELEMENTAL_G8 = 38;
  public static final int SGT_KINDER_ZHONGBAN = 3;
  public static final int SGT_ELEMENTAL_G7 = 37;
  public static final int HighSchool = 4;
  public static final int StaffGradeLeader = 8;
  public static final int StaffPrincipal = 3;
  public static final int EM_GRADE = 4;
  public static final int EM_STUDENT = 6;
  public static final class AddParentInfo extends
      ExtendableMessageNano<AddParentInfo> {
    private static volatile AddParentInfo[] _emptyArray;
    /**
     * Double-checked lazy init. The volatile field makes the array published under the lock
     * visible to threads that skip the lock.
     */
    public static AddParentInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AddParentInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    public Parent[] parents;
    public String studentname;
    public long[] classpartyid;
    public long studentpartyid;
    public boolean inviteparent;
    public AddParentInfo() {
      clear();
    }

    public AddParentInfo clear() {
      parents = Parent.emptyArray();
      studentname = "";
      classpartyid = WireFormatNano.EMPTY_LONG_ARRAY;
      studentpartyid = 0L;
      inviteparent = false;
      // Clearing also drops unknown fields, so a cleared message re-serializes only what is set
      // afterwards.
      unknownFieldData = null;
      // -1 marks the size as not yet computed. It must be reset whenever fields change, or
      // getSerializedSize may return a stale value.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Null array elements are skipped here and in computeSerializedSize. The two methods must
      // skip the same elements, or the cached size will not match the bytes written.
      if (this.parents != null && this.parents.length > 0) {
        for (int i = 0; i < this.parents.length; i++) {
          Parent element = this.parents[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // An empty string is the default and is not written, so "" and an absent field read back the
      // same. studentname must be non-null, because equals is called on it.
      if (!this.studentname.equals("")) {
        output.writeString(2, this.studentname);
      }
      if (this.classpartyid != null && this.classpartyid.length > 0) {
        for (int i = 0; i < this.classpartyid.length; i++) {
          output.writeUInt64(3, this.classpartyid[i]);
        }
      }
      // Zero is the default and is omitted. A reader cannot tell an explicit 0 from an absent
      // field.
      if (this.studentpartyid != 0L) {
        output.writeUInt64(4, this.studentpartyid);
      }
      // false is the default and is not written. inviteparent only appears on the wire when true.
      if (this.inviteparent != false) {
        output.writeBool(5, this.inviteparent);
      }
      // Unknown fields kept from parsing are written after the known fields.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Starts from the size of the kept unknown fields, matching what super.writeTo emits.
      int size = super.computeSerializedSize();
      if (this.parents != null && this.parents.length > 0) {
        for (int i = 0; i < this.parents.length; i++) {
          Parent element = this.parents[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (!this.studentname.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.studentname);
      }
      if (this.classpartyid != null && this.classpartyid.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.classpartyid.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(this.classpartyid[i]);
        }
        size += dataSize;
        // Each unpacked element of field 3 costs one tag byte, because tag 24 (field 3, varint)
        // fits in a single byte. This must match writeTo, which writes one tag per element rather
        // than a packed block.
        size += 1 * this.classpartyid.length;
      }
      if (this.studentpartyid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.studentpartyid);
      }
      if (this.inviteparent != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.inviteparent);
      }
      return size;
    }

    @Override
    public AddParentInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the end of the input, or the end of the current limit for an embedded
          // message.
          case 0:
            return this;
          default: {
            // Unknown fields are kept so they are written back out by super.writeTo. A false
            // return means an end-group tag, which ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Merging appends to any elements already present rather than replacing them. Repeated
            // fields split across the input, or across several mergeFrom calls, therefore
            // concatenate.
            int i = this.parents == null ? 0 : this.parents.length;
            Parent[] newArray = new Parent[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.parents, 0, newArray, 0, i);
            }
            // getRepeatedFieldArrayLength counts consecutive occurrences of the same tag and
            // leaves the input at the first element. Each readTag here consumes the tag of the
            // next element in that run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Parent();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Parent();
            // No readTag after the last element. The tag that follows it belongs to the outer
            // loop, which reads it on the next iteration.
            input.readMessage(newArray[i]);
            this.parents = newArray;
            break;
          }
          case 18: {
            this.studentname = input.readString();
            break;
          }
          case 24: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
            int i = this.classpartyid == null ? 0 : this.classpartyid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.classpartyid, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              // uint64 values above Long.MAX_VALUE arrive as negative longs. writeUInt64 writes
              // them back as the same 64 bits.
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            this.classpartyid = newArray;
            break;
          }
          // Tag 26 is the packed form of field 3 (length-delimited). It is accepted on read even
          // though writeTo only emits the unpacked form. Both forms append to the same array.
          case 26: {
            int length = input.readRawVarint32();
            // Bounds reading to the packed payload so the counting loop stops at its end. popLimit
            // below restores the outer limit and must run before the next tag is read.
            int limit = input.pushLimit(length);
            // First pass to compute array length.
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // The first pass only counts varints. Rewinding lets the second pass fill an array of
            // exactly that size. A truncated varint throws during the first pass, before
            // classpartyid is replaced.
            input.rewindToPosition(startPos);
            int i = this.classpartyid == null ? 0 : this.classpartyid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.classpartyid, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.classpartyid = newArray;
            input.popLimit(limit);
            break;
          }
          case 32: {
            this.studentpartyid = input.readUInt64();
            break;
          }
          case 40: {
            // A repeated occurrence of a singular field overwrites the earlier value; the last one
            // read wins.
            this.inviteparent = input.readBool();
            break;
          }
        }
      }
    }

    public static AddParentInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Throws InvalidProtocolBufferNanoException if the bytes are not a well-formed message.
      return (AddParentInfo) MessageNano.mergeFrom(new AddParentInfo(), data);
    }

    public static AddParentInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads until the input ends or an end-group tag is met. Embedded messages rely on the
      // caller's pushLimit to stop here.
      return new AddParentInfo().mergeFrom(input);
    }

    public static final class Parent extends
        ExtendableMessageNano<Parent> {
      private static volatile Parent[] _emptyArray;
      public static Parent[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Parent[0];
            }
          }
        }
        return _emptyArray;
      }
      public String mobile;
      public String parentrelation;
      public Parent() {
        clear();
      }

      public Parent clear() {
        mobile = "";
        parentrelation = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // Both strings must be non-null. Empty strings are omitted, the same as defaults.
        if (!this.mobile.equals("")) {
          output.writeString(1, this.mobile);
        }
        if (!this.parentrelation.equals("")) {
          output.writeString(2, this.parentrelation);
        }
        super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.mobile.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(1, this.mobile);
        }
        if (!this.parentrelation.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, this.parentrelation);
        }
        return size;
      }

      @Override
      public Parent mergeFrom(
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
              this.mobile = input.readString();
              break;
            }
            case 18: {
              this.parentrelation = input.readString();
              break;
            }
          }
        }
      }

      public static Parent parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return (Parent) MessageNano.mergeFrom(new Parent(), data);
      }

      public static Parent parseFrom(CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new Parent().mergeFrom(input);
      }
    }
  }

  public static final class AddParentResult extends
      ExtendableMessageNano<AddParentResult> {
    private static volatile AddParentResult[] _emptyArray;
    public static AddParentResult[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AddParentResult[0];
          }
        }
      }
      return _emptyArray;
    }
    public long studentstaffid;
    public long studentpartyid;
    public ParentRet[] parentrets;
    public AddParentResult() {
      clear();
    }

    public AddParentResult clear() {
      studentstaffid = 0L;
      studentpartyid = 0L;
      parentrets = ParentRet.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Both ids are omitted when zero, so a result with no ids set serializes to only its
      // parentrets.
      if (this.studentstaffid != 0L) {
        output.writeUInt64(1, this.studentstaffid);
      }
      if (this.studentpartyid != 0L) {
        output.writeUInt64(2, this.studentpartyid);
      }
      if (this.parentrets != null && this.parentrets.length > 0) {
        for (int i = 0; i < this.parentrets.length; i++) {
          ParentRet element = this.parentrets[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.studentstaffid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.studentstaffid);
      }
      if (this.studentpartyid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.studentpartyid);
      }
      if (this.parentrets != null && this.parentrets.length > 0) {
        for (int i = 0; i < this.parentrets.length; i++) {
          ParentRet element = this.parentrets[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public AddParentResult mergeFrom(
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
            this.studentstaffid = input.readUInt64();
            break;
          }
          case 16: {
            this.studentpartyid = input.readUInt64();
            break;
          }
          // In this message, tag 26 is field 3 as an embedded message (ParentRet). It is not a
          // packed scalar as in AddParentInfo.
          case 26: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = this.parentrets == null ? 0 : this.parentrets.length;
            ParentRet[] newArray = new ParentRet[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.parentrets, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ParentRet();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ParentRet();
            input.readMessage(newArray[i]);
            this.parentrets = newArray;
            break;
          }
        }
      }
    }

    public static AddParentResult parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return (AddParentResult) MessageNano.mergeFrom(new AddParentResult(), data);
    }

    public static AddParentResult parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new AddParentResult().mergeFrom(input);
    }

    public static final class ParentRet extends
        ExtendableMessageNano<ParentRet> {
      private static volatile ParentRet[] _emptyArray;
      public static ParentRet[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ParentRet[0];
            }
          }
        }
        return _emptyArray;
      }
      public long staffid;
      public ParentRet() {
        clear();
      }

      public ParentRet clear() {
        staffid = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // An empty ParentRet (staffid 0) still writes a zero-length message under field 3 of
        // AddParentResult. That keeps its place in the parentrets array on read.
        if (this.staffid != 0L) {
          output.writeUInt64(1, this.staffid);
        }
        super.writeTo(output);
      }

      @Override
      public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.staffid != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(1, this.staffid);
        }
        return size;
      }

      @Override
      public ParentRet mergeFrom(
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
              this.staffid = input.readUInt64();
              break;
            }
          }
        }
      }

      public static ParentRet parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return (ParentRet) MessageNano.mergeFrom(new ParentRet(), data);
      }

      public static ParentRet parseFrom(CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new ParentRet().mergeFrom(input);
      }
    }
  }
}
