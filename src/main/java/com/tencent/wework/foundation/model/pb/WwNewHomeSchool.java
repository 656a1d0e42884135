/*
 * Defines integer constants and the nano protocol buffer message classes whose public fields carry
 * ids, names, counts and flags for parties, staff, students, parents and rooms. Each message
 * resets its fields in clear() and writes them in writeTo, skipping default values.
 * computeSerializedSize must skip exactly the same values, because the length prefix written for a
 * nested message comes from that size. mergeFrom reads tags until the input ends, overwrites
 * scalar fields, merges into existing nested messages, appends to repeated arrays, and hands
 * unrecognised tags to the base class to keep. Messages nest inside one another, for example
 * SchoolPartyList holds SchoolParty, which holds PartyPath, so one call on an outer message drives
 * the same calls on every inner one.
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
import unnamed.RoomInfo;

/**
 * Every constant in this interface is implicitly public static final, and every nested class is
 * implicitly public static. The classes declared with only final are therefore as reachable as the
 * ones marked public static. Constants are grouped by name prefix but share values across groups:
 * 3 is DEL_OP, AddSection, EM_SECTION, JuniorHighSchool, StaffPrincipal and SGT_KINDER_ZHONGBAN,
 * so a bare int carried in a message does not by itself say which group it comes from.
 */
public interface WwNewHomeSchool {
  /**
   * The SGT_ values sit in bands by prefix: KINDER 1 to 5, ELEMENTAL 31 to 39, JUNIOR 61 to 64,
   * HIGH 91 to 94 and CUSTOM 121 to 132. Each value is distinct within the SGT_ set. The
   * declarations are in no numeric order, so scan the whole list before adding a value to a band.
   */
  public static final int SGT_CUSTOM_G10 = 130;
  /**
   * SET_OP, ADD_OP and DEL_OP take 1, 2 and 3. No message class in this file checks an op field
   * against them: ModStaffInfo.op and ModStudentInfo.op are plain ints, written whenever they are
   * nonzero.
   */
  public static final int SET_OP = 1;
  public static final int ADD_OP = 2;
  public static final int DEL_OP = 3;
  /**
   * AddStaff, AddDistrct, AddSection and AddGrade take 1 to 4. These are the same numbers
   * OneKeySetParamWrapper uses as the field numbers of staffs, district, section and grade.
   */
  public static final int AddSection = 3;
  public static final int AddDistrct = 2;
  public static final int SGT_JUNIOR_G3 = 63;
  public static final int SGT_KINDER_DABAN = 4;
  public static final int SGT_HIGH_G2 = 92;
  /**
   * EM_SCHOOL through EM_STUDENT run from 1 to 6 without gaps. SchoolParty declares its own EM_
   * constants with other names and values, and its type field is not checked against either set.
   */
  public static final int EM_CLASS = 5;
  /**
   * E_SCHOOL_ARCH_NODE_STAFF and E_SCHOOL_ARCH_NODE_PARTY are 1 and 2. These are the only values
   * SchoolArchNode.mergeFrom accepts into its type field, and any other value read there is kept
   * as unknown data.
   */
  public static final int E_SCHOOL_ARCH_NODE_STAFF = 1;
  public static final int SGT_HIGH_G3 = 93;
  public static final int SGT_CUSTOM_G7 = 127;
  public static final int SGT_CUSTOM_G8 = 128;
  public static final int SGT_CUSTOM_G5 = 125;
  public static final int SGT_CUSTOM_G6 = 126;
  /**
   * The Staff constants use 1 to 5 and 8 to 12; no Staff name has 6 or 7.
   */
  public static final int StaffTeacher = 5;
  public static final int AddGrade = 4;
  /**
   * Kindergarten, ElementalSchool, JuniorHighSchool and HighSchool take 1 to 4 in that order,
   * overlapping the StaffGrade to StaffHeadTeacher values.
   */
  public static final int Kindergarten = 1;
  public static final int EM_SECTION = 3;
  public static final int SGT_CUSTOM_G9 = 129;
  public static final int SGT_CUSTOM_G3 = 123;
  /**
   * STANDARD_MODE is 1 and CUSTOMIZE_MODE is 2. The number 1 is also the value clear() gives
   * OneKeyAddGrade.mode and OneKeySection.mode, and those classes write mode only when it differs
   * from 1.
   */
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
  /**
   * Message with repeated Parent entries in field 1, studentname in 2, repeated uint64
   * classpartyid in 3, studentpartyid in 4 and inviteparent in 5. A freshly cleared instance
   * serialises to zero bytes apart from any unknown fields, because every default is left out.
   */
  public static final class AddParentInfo extends
      ExtendableMessageNano<AddParentInfo> {
    /**
     * One shared zero-length array for the whole class. It is volatile so that a thread which
     * reads it as non-null also sees the finished array.
     */
    private static volatile AddParentInfo[] _emptyArray;
    /**
     * Double-checked locking on the library's shared LAZY_INIT_LOCK: the unlocked test avoids
     * synchronising once the array exists. Sharing one instance between callers works because a
     * zero-length array has no slots that anyone could change.
     */
    public static AddParentInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The repeated null test inside the lock means two threads that both passed the outer test
        // still create only one array.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AddParentInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Entries may be null in memory. writeTo and computeSerializedSize both skip null entries, so
     * they vanish on the wire and a reader sees a shorter list.
     */
    public Parent[] parents;
    /**
     * Must stay non-null, because both writeTo and computeSerializedSize call equals on it. An
     * empty string is not written, so empty and unset read back the same.
     */
    public String studentname;
    /**
     * Unlike the single-valued ids, zero entries in this array are still written, one tag per
     * value. uint64 values of 2^63 and above are held as negative longs and round-trip unchanged.
     */
    public long[] classpartyid;
    /**
     * Zero means absent: a zero is not written, and a missing field reads back as zero.
     */
    public long studentpartyid;
    /**
     * Written only when true, so false and absent look the same to a reader.
     */
    public boolean inviteparent;
    /**
     * Runs clear() so every field starts at the value writeTo treats as absent, and no reference
     * field starts as null.
     */
    public AddParentInfo() {
      clear();
    }

    /**
     * Resets every field for reuse and returns this so calls can chain. mergeFrom alone appends to
     * repeated fields, so call this first to parse fresh data into an instance that already holds
     * some.
     */
    public AddParentInfo clear() {
      parents = Parent.emptyArray();
      studentname = "";
      classpartyid = WireFormatNano.EMPTY_LONG_ARRAY;
      studentpartyid = 0L;
      inviteparent = false;
      // Drops unknown fields kept from an earlier parse, so they are not written back out later.
      unknownFieldData = null;
      // -1 marks the cached size as not computed, so the next size request recalculates instead of
      // reusing a figure from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes known fields in ascending field-number order, then the unknown ones. Every skip
     * condition here has a twin in computeSerializedSize; if the two disagree, the length prefix
     * written for this message inside another would not match the bytes that follow.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // The null test guards a field set to null directly; clear() itself always leaves an empty
      // array, never null.
      if (this.parents != null && this.parents.length > 0) {
        for (int i = 0; i < this.parents.length; i++) {
          Parent element = this.parents[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (!this.studentname.equals("")) {
        output.writeString(2, this.studentname);
      }
      // Written unpacked: tag 24, which is field 3 shifted left three bits with wire type 0, goes
      // in front of every single value.
      if (this.classpartyid != null && this.classpartyid.length > 0) {
        for (int i = 0; i < this.classpartyid.length; i++) {
          output.writeUInt64(3, this.classpartyid[i]);
        }
      }
      if (this.studentpartyid != 0L) {
        output.writeUInt64(4, this.studentpartyid);
      }
      if (this.inviteparent != false) {
        output.writeBool(5, this.inviteparent);
      }
      // Appends the unknown fields stored by mergeFrom after the known ones, so data this class
      // does not recognise survives a read followed by a write.
      super.writeTo(output);
    }

    /**
     * Mirror of writeTo, condition for condition. Worked example: classpartyid {1, 300} costs one
     * varint byte for 1 and two for 300, plus one tag byte each, adding 5 bytes to the total.
     */
    @Override
    public int computeSerializedSize() {
      // The base size covers stored unknown fields, so they are counted even when every known
      // field is at its default.
      int size = super.computeSerializedSize();
      if (this.parents != null && this.parents.length > 0) {
        for (int i = 0; i < this.parents.length; i++) {
          Parent element = this.parents[i];
          if (element != null) {
            // computeMessageSize counts the tag, the length varint and the nested Parent's own
            // serialised size.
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
        // One tag byte per element, because tag 24 is below 128 and fits in a single varint byte.
        // A field number above 15 would need a larger multiplier here.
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

    /**
     * Reads until the input ends or a group ends. A scalar field takes the last value seen, a
     * repeated field grows by every run of its tag, and any other tag is stored by the base class
     * for re-output.
     */
    @Override
    public AddParentInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // Zero signals the end of the input or of the current length limit that an enclosing
        // readMessage or pushLimit set.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognised tags are stored for re-output. A false return ends parsing of this
            // message where it stands, with whatever fields were already read.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2, that is (1 << 3) | 2: one length-delimited Parent.
          case 10: {
            // Looks ahead to count how many identical tags follow in an unbroken run, including
            // the one just read, and returns to the current position. This lets the array grow
            // once for the whole run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Existing entries are kept. A second run of field 1 later in the input, or a second
            // mergeFrom call, therefore appends instead of replacing.
            int i = this.parents == null ? 0 : this.parents.length;
            Parent[] newArray = new Parent[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.parents, 0, newArray, 0, i);
            }
            // Every element except the last is followed by a readTag that consumes the next
            // identical tag, already counted. Three consecutive Parent entries on top of two
            // existing ones give a length-5 array filled at indexes 2, 3 and 4.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Parent();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Parent();
            // The tag after the final element is left unread, so the outer loop's readTag can
            // dispatch it, whichever field it belongs to.
            input.readMessage(newArray[i]);
            this.parents = newArray;
            break;
          }
          // Tag 18 is field 2 with wire type 2. A later occurrence replaces the earlier string.
          case 18: {
            this.studentname = input.readString();
            break;
          }
          // Tag 24 is field 3 in unpacked form, one value per tag, handled with the same run
          // counting as field 1.
          case 24: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
            int i = this.classpartyid == null ? 0 : this.classpartyid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.classpartyid, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            this.classpartyid = newArray;
            break;
          }
          // Tag 26 is the same field 3 in packed form: a byte length followed by back-to-back
          // varints. Both forms append to the same array, though writeTo only produces the
          // unpacked form.
          case 26: {
            // The length prefix becomes a temporary limit so the reads below stop at the end of
            // the packed block. pushLimit returns the enclosing limit, which is kept in limit for
            // restoring later.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // First pass to compute array length.
            int arrayLength = 0;
            // The first pass only counts varints to size the array. A 3-byte block holding 1 and
            // 300 counts 2.
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // Returns to the start of the block for the second pass, which stores the values.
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
            // Restores the enclosing limit so reading continues with the rest of this message.
            input.popLimit(limit);
            break;
          }
          // Tag 32 is field 4 as a varint.
          case 32: {
            this.studentpartyid = input.readUInt64();
            break;
          }
          // Tag 40 is field 5, a varint read as a boolean.
          case 40: {
            this.inviteparent = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh instance. Malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static AddParentInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return (AddParentInfo) MessageNano.mergeFrom(new AddParentInfo(), data);
    }

    /**
     * Reads from an existing stream up to its end or its current limit, so the caller controls how
     * many bytes belong to this message.
     */
    public static AddParentInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new AddParentInfo().mergeFrom(input);
    }

    /**
     * Entry nested in AddParentInfo with two string fields, mobile as field 1 and parentrelation
     * as field 2. Both must stay non-null and are left out when empty.
     */
    public static final class Parent extends
        ExtendableMessageNano<Parent> {
      private static volatile Parent[] _emptyArray;
      /**
       * Same lazily created shared empty array as the outer class. AddParentInfo.clear() uses it
       * to reset parents without allocating.
       */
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

      /**
       * Back to two empty strings, with no unknown fields and no cached size.
       */
      public Parent clear() {
        mobile = "";
        parentrelation = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * With both strings empty, only the base class's unknown fields are written, so an empty
       * Parent becomes a zero-length nested message.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (!this.mobile.equals("")) {
          output.writeString(1, this.mobile);
        }
        if (!this.parentrelation.equals("")) {
          output.writeString(2, this.parentrelation);
        }
        super.writeTo(output);
      }

      /**
       * Worked size: an 11-character ASCII mobile costs 1 tag byte, 1 length byte and 11 data
       * bytes, 13 in all. computeStringSize counts UTF-8 bytes, so non-ASCII text costs more than
       * its character count.
       */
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

      /**
       * Tags 10 and 18 are fields 1 and 2 as length-delimited strings; any other tag goes to
       * unknown storage.
       */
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

      /**
       * Entry point for a standalone Parent encoded on its own rather than inside AddParentInfo.
       */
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

  /**
   * Result message with studentstaffid and studentpartyid as uint64 fields 1 and 2, then a
   * repeated ParentRet list as field 3. Zero ids are omitted on the wire.
   */
  public static final class AddParentResult extends
      ExtendableMessageNano<AddParentResult> {
    /**
     * Shared empty array created on first use, guarded the same way as the other emptyArray
     * methods in this file.
     */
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
    /**
     * Zero means absent, both when writing and after reading a message that lacks field 1.
     */
    public long studentstaffid;
    public long studentpartyid;
    /**
     * Entries may be null in memory; null entries are skipped when writing and when sizing.
     */
    public ParentRet[] parentrets;
    public AddParentResult() {
      clear();
    }

    /**
     * parentrets goes back to the shared empty array rather than null, so the write loop simply
     * has nothing to visit.
     */
    public AddParentResult clear() {
      studentstaffid = 0L;
      studentpartyid = 0L;
      parentrets = ParentRet.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes field 1, then 2, then each ParentRet under field 3, then unknown fields;
     * computeSerializedSize follows the same order and skip rules.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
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

    /**
     * Example: studentstaffid 5 and studentpartyid 0 with no results gives 2 bytes, one tag byte
     * and one varint byte.
     */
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

    /**
     * Tags 8 and 16 are fields 1 and 2 as varints; tag 26 is field 3, a length-delimited
     * ParentRet.
     */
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
          case 26: {
            // Counts the run of consecutive ParentRet entries so the array grows once, then
            // appends after any existing entries.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = this.parentrets == null ? 0 : this.parentrets.length;
            ParentRet[] newArray = new ParentRet[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.parentrets, 0, newArray, 0, i);
            }
            // Reads each result into a new ParentRet and consumes the next identical tag, except
            // after the last one.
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

    /**
     * The cast is redundant, since MessageNano.mergeFrom returns the type it is given, but it has
     * no effect at run time.
     */
    public static AddParentResult parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return (AddParentResult) MessageNano.mergeFrom(new AddParentResult(), data);
    }

    public static AddParentResult parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new AddParentResult().mergeFrom(input);
    }

    /**
     * One uint64 staffid in field 1. A ParentRet with staffid 0 serialises to zero bytes, and a
     * reader gets 0 back.
     */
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

      /**
       * Resets the single field and the size cache.
       */
      public ParentRet clear() {
        staffid = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // A staffid with the top bit set is held as a negative long and still written, because the
        // test is != 0L.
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

      /**
       * Only tag 8 is known; everything else is kept as unknown data for re-output.
       */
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
  /**
   * Declared with only final, but as a member of an interface it is public static like the others.
   * It holds two uint64 ids and two int32 values, each written only when nonzero.
   */
  final class AddTeacherToClassAndCreateClassRoomRspItem extends
      ExtendableMessageNano<AddTeacherToClassAndCreateClassRoomRspItem> {
    /**
     * Shared zero-length array, created on first call to emptyArray.
     */
    private static volatile AddTeacherToClassAndCreateClassRoomRspItem[] _emptyArray;
    public static AddTeacherToClassAndCreateClassRoomRspItem[] emptyArray() {
      // Lazily initializes the empty array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AddTeacherToClassAndCreateClassRoomRspItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 partyId = 1;
    public long partyId;

    // int32 ret = 2;
    public int ret;

    // uint64 roomId = 3;
    public long roomId;

    // int32 type = 4;
    public int type;

    public AddTeacherToClassAndCreateClassRoomRspItem() {
      clear();
    }

    /**
     * All four fields go back to zero, the value treated as absent.
     */
    public AddTeacherToClassAndCreateClassRoomRspItem clear() {
      partyId = 0L;
      ret = 0;
      roomId = 0L;
      type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * ret and type are int32, so a negative value such as -1 is sign-extended and takes ten varint
     * bytes after its tag. computeInt32Size accounts for this below.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.partyId != 0L) {
        output.writeUInt64(1, this.partyId);
      }
      // Zero ret is left out, so a reader cannot tell zero from absent.
      if (this.ret != 0) {
        output.writeInt32(2, this.ret);
      }
      if (this.roomId != 0L) {
        output.writeUInt64(3, this.roomId);
      }
      if (this.type != 0) {
        output.writeInt32(4, this.type);
      }
      super.writeTo(output);
    }

    /**
     * Example: partyId 1, ret 0, roomId 0 and type 2 give 2 + 2 = 4 bytes, a tag byte and a value
     * byte for each nonzero field.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.partyId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyId);
      }
      if (this.ret != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.ret);
      }
      if (this.roomId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.roomId);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
      }
      return size;
    }

    /**
     * Tags 8, 16, 24 and 32 are fields 1 to 4, all varints. Each occurrence overwrites the
     * previous value.
     */
    @Override
    public AddTeacherToClassAndCreateClassRoomRspItem mergeFrom(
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
            this.partyId = input.readUInt64();
            break;
          }
          case 16: {
            this.ret = input.readInt32();
            break;
          }
          case 24: {
            this.roomId = input.readUInt64();
            break;
          }
          case 32: {
            this.type = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * MessageNano.mergeFrom is generic and returns the instance passed in, so this overload needs
     * no cast.
     */
    public static AddTeacherToClassAndCreateClassRoomRspItem parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AddTeacherToClassAndCreateClassRoomRspItem(), data);
    }

    public static AddTeacherToClassAndCreateClassRoomRspItem parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new AddTeacherToClassAndCreateClassRoomRspItem().mergeFrom(input);
    }
  }

  /**
   * Request carrying three uint64 ids, schoolId, partyId and roomId, as fields 1 to 3. Each is
   * written only when nonzero.
   */
  final class AssociationRoomToPartyReq extends
      ExtendableMessageNano<AssociationRoomToPartyReq> {
    private static volatile AssociationRoomToPartyReq[] _emptyArray;
    /**
     * Same lazy shared empty array as the other messages.
     */
    public static AssociationRoomToPartyReq[] emptyArray() {
      // Lazily initializes the empty array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AssociationRoomToPartyReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 schoolId = 1;
    public long schoolId;

    // uint64 partyId = 2;
    public long partyId;

    // uint64 roomId = 3;
    public long roomId;

    public AssociationRoomToPartyReq() {
      clear();
    }

    /**
     * Zeroes the three ids, drops unknown fields and invalidates the cached size.
     */
    public AssociationRoomToPartyReq clear() {
      schoolId = 0L;
      partyId = 0L;
      roomId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Fields are written in number order; a message whose ids are all zero writes only unknown
     * fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.schoolId != 0L) {
        output.writeUInt64(1, this.schoolId);
      }
      if (this.partyId != 0L) {
        output.writeUInt64(2, this.partyId);
      }
      if (this.roomId != 0L) {
        output.writeUInt64(3, this.roomId);
      }
      super.writeTo(output);
    }

    /**
     * Each nonzero id costs one tag byte plus its varint length: 1 to 127 take one byte, 128 to
     * 16383 take two.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.schoolId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.schoolId);
      }
      if (this.partyId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.partyId);
      }
      if (this.roomId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.roomId);
      }
      return size;
    }

    /**
     * Tags 8, 16 and 24 map to fields 1, 2 and 3; a later tag for the same field overwrites.
     */
    @Override
    public AssociationRoomToPartyReq mergeFrom(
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
            this.schoolId = input.readUInt64();
            break;
          }
          case 16: {
            this.partyId = input.readUInt64();
            break;
          }
          case 24: {
            this.roomId = input.readUInt64();
            break;
          }
        }
      }
    }

    public static AssociationRoomToPartyReq parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AssociationRoomToPartyReq(), data);
    }

    public static AssociationRoomToPartyReq parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new AssociationRoomToPartyReq().mergeFrom(input);
    }
  }

  /**
   * Has no known fields. writeTo and computeSerializedSize are inherited, so only unknown fields
   * kept from parsing are written back.
   */
  final class AssociationRoomToPartyRsp extends
      ExtendableMessageNano<AssociationRoomToPartyRsp> {
    private static volatile AssociationRoomToPartyRsp[] _emptyArray;
    public static AssociationRoomToPartyRsp[] emptyArray() {
      // Lazily initializes the empty array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AssociationRoomToPartyRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * clear() here only resets the base-class state.
     */
    public AssociationRoomToPartyRsp() {
      clear();
    }

    public AssociationRoomToPartyRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Every nonzero tag goes to unknown storage. The loop ends at end of input, or when the base
     * class reports that it cannot store the tag.
     */
    @Override
    public AssociationRoomToPartyRsp mergeFrom(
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
        }
      }
    }

    /**
     * Parsing any well-formed bytes yields an instance whose only content is the unknown fields it
     * kept.
     */
    public static AssociationRoomToPartyRsp parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AssociationRoomToPartyRsp(), data);
    }

    public static AssociationRoomToPartyRsp parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new AssociationRoomToPartyRsp().mergeFrom(input);
    }
  }

  /**
   * Pairs one SchoolParty in field 1 with a repeated list of Common.UserInfo messages in field 2.
   */
  final class ChildParentsPair extends
      ExtendableMessageNano<ChildParentsPair> {
    /**
     * Shared empty array used by ChildParentsPairList.clear().
     */
    private static volatile ChildParentsPair[] _emptyArray;
    public static ChildParentsPair[] emptyArray() {
      // Lazily initializes the empty array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChildParentsPair[0];
          }
        }
      }
      return _emptyArray;
    }

    // SchoolParty party = 1;
    public SchoolParty party;

    // repeated UserInfo members = 2;
    public Common.UserInfo[] members;

    public ChildParentsPair() {
      clear();
    }

    /**
     * party null means absent. members becomes the shared empty array of the member type, not
     * null.
     */
    public ChildParentsPair clear() {
      party = null;
      members = Common.UserInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A null party is not written. A present party is written even when all its fields are
      // defaults, as a nested message of length zero, so a reader then gets a non-null party.
      if (this.party != null) {
        output.writeMessage(1, this.party);
      }
      // Members are written in array order under field 2, with null entries skipped.
      if (this.members != null && this.members.length > 0) {
        for (int i = 0; i < this.members.length; i++) {
          Common.UserInfo element = this.members[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Each present nested message costs one tag byte, the varint of its length, and its own size.
     * This recursion is what fills the nested messages' cached sizes before writing.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.party != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.party);
      }
      if (this.members != null && this.members.length > 0) {
        for (int i = 0; i < this.members.length; i++) {
          Common.UserInfo element = this.members[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    /**
     * Tag 10 is the party and tag 18 a member; other tags are stored as unknown.
     */
    @Override
    public ChildParentsPair mergeFrom(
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
          case 10: {
            // A repeated field-1 occurrence merges into the existing party instead of replacing
            // it. Later scalar values win, and later repeated values append inside the party.
            if (this.party == null) {
              this.party = new SchoolParty();
            }
            input.readMessage(this.party);
            break;
          }
          case 18: {
            // Counts consecutive member entries, then grows the array once and appends.
            int arrayLength = WireFormatNano
                    .getRepeatedFieldArrayLength(input, 18);
            int i = this.members == null ? 0 : this.members.length;
            Common.UserInfo[] newArray = new Common.UserInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.members, 0, newArray, 0, i);
            }
            // Reads all counted members except the last, consuming the identical tag after each.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Common.UserInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Common.UserInfo();
            input.readMessage(newArray[i]);
            this.members = newArray;
            break;
          }
        }
      }
    }

    public static ChildParentsPair parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChildParentsPair(), data);
    }

    public static ChildParentsPair parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new ChildParentsPair().mergeFrom(input);
    }
  }

  /**
   * Wrapper with a repeated list of ChildParentsPair in field 1. Serialising it walks every pair,
   * which in turn writes its party and members.
   */
  final class ChildParentsPairList extends
      ExtendableMessageNano<ChildParentsPairList> {
    private static volatile ChildParentsPairList[] _emptyArray;
    public static ChildParentsPairList[] emptyArray() {
      // Lazily initializes the empty array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChildParentsPairList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ChildParentsPair list = 1;
    public ChildParentsPair[] list;

    public ChildParentsPairList() {
      clear();
    }

    /**
     * list goes back to ChildParentsPair's shared empty array.
     */
    public ChildParentsPairList clear() {
      list = ChildParentsPair.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Null pairs in the array are skipped. Non-null ones are written under field 1 in array order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.list != null && this.list.length > 0) {
        for (int i = 0; i < this.list.length; i++) {
          ChildParentsPair element = this.list[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * The total is the sum of each pair's message size with its tag and length prefix, plus
     * unknown fields.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.list != null && this.list.length > 0) {
        for (int i = 0; i < this.list.length; i++) {
          ChildParentsPair element = this.list[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    /**
     * Only tag 10 is known. Runs of pairs are appended to the existing list.
     */
    @Override
    public ChildParentsPairList mergeFrom(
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
          case 10: {
            // Counts the unbroken run of tag 10 entries, including the current one, before
            // allocating.
            int arrayLength = WireFormatNano
                    .getRepeatedFieldArrayLength(input, 10);
            int i = this.list == null ? 0 : this.list.length;
            ChildParentsPair[] newArray = new ChildParentsPair[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.list, 0, newArray, 0, i);
            }
            // Reads each pair into a new instance and consumes the following identical tag,
            // stopping before the last.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ChildParentsPair();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ChildParentsPair();
            input.readMessage(newArray[i]);
            this.list = newArray;
            break;
          }
        }
      }
    }

    public static ChildParentsPairList parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChildParentsPairList(), data);
    }

    public static ChildParentsPairList parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new ChildParentsPairList().mergeFrom(input);
    }
  }
  /**
   * Holds studentStaffid as field 1, studentName as raw bytes in field 2, and repeated ParentData
   * in field 3. Member order has no effect on behaviour: the nested class and the parseFrom
   * methods simply come before the fields.
   */
  public static final class ConfirmItem extends
      ExtendableMessageNano<ConfirmItem> {

    /**
     * Per-parent entry with parentStaffid as uint64 field 1, parentRelation as bytes field 2, and
     * bConfirm as uint32 field 3.
     */
    public static final class ParentData extends
        ExtendableMessageNano<ParentData> {

      // optional uint64 parent_staffid = 1;
      public long parentStaffid;

      // optional bytes parent_relation = 2;
      public byte[] parentRelation;

      // optional uint32 b_confirm = 3;
      public int bConfirm;

      /**
       * Runs clear() so parentRelation starts as the shared empty byte array, not null.
       */
      public ParentData() {
        clear();
      }

      /**
       * Shared empty array; ConfirmItem.clear() uses it to reset parentData.
       */
      public static ParentData[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ParentData[0];
            }
          }
        }
        return _emptyArray;
      }
      /**
       * Declared after emptyArray(). This is legal because a static field is only referenced from
       * inside a method body.
       */
      private static volatile ParentData[] _emptyArray;

      /**
       * parentRelation is reset to WireFormatNano.EMPTY_BYTES, the value writeTo compares against
       * to decide absence.
       */
      public ParentData clear() {
        parentStaffid = 0L;
        parentRelation = WireFormatNano.EMPTY_BYTES;
        bConfirm = 0;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Keep parentRelation non-null. Arrays.equals treats null as different from the empty array,
       * so a null would be passed on to writeBytes.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws IOException {
        if (parentStaffid != 0L) {
          output.writeUInt64(1, parentStaffid);
        }
        // Arrays.equals compares contents, so any zero-length array counts as absent, not only the
        // shared instance.
        if (!Arrays.equals(parentRelation, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, parentRelation);
        }
        // bConfirm is an unsigned 32-bit field held in an int. A negative int is written as its
        // unsigned value, five varint bytes.
        if (bConfirm != 0) {
          output.writeUInt32(3, bConfirm);
        }
        super.writeTo(output);
      }

      /**
       * Example: parentStaffid 9, a 2-byte parentRelation and bConfirm 1 give 2 + 4 + 2 = 8 bytes.
       */
      @Override
      public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (parentStaffid != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(
            1, parentStaffid);
        }
        if (!Arrays.equals(parentRelation, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(
            2, parentRelation);
        }
        if (bConfirm != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(3, bConfirm);
        }
        return size;
      }

      /**
       * Tags 8, 18 and 24 are fields 1 to 3. Field 2 is read as raw bytes with no character
       * decoding.
       */
      @Override
      public ParentData mergeFrom(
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
              parentStaffid = input.readUInt64();
              break;
            }
            // readBytes returns a new array for the field, so later edits to the input buffer do
            // not reach it.
            case 18: {
              parentRelation = input.readBytes();
              break;
            }
            // Values of 2^31 and above read back as negative ints, because uint32 is held in a
            // Java int.
            case 24: {
              bConfirm = input.readUInt32();
              break;
            }
          }
        }
      }

      public static ParentData parseFrom(
              byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ParentData(), data);
      }

      public static ParentData parseFrom(
              CodedInputByteBufferNano input)
              throws IOException {
        return new ParentData().mergeFrom(input);
      }
    }
    /**
     * Shared empty array for ConfirmItem, used by SchoolNoticeItemList2.clear().
     */
    private static volatile ConfirmItem[] _emptyArray;

    /**
     * Parses a complete byte array; failures surface as InvalidProtocolBufferNanoException.
     */
    public static ConfirmItem parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConfirmItem(), data);
    }

    public static ConfirmItem parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new ConfirmItem().mergeFrom(input);
    }
    // optional uint64 student_staffid = 1;
    public long studentStaffid;

    // optional bytes student_name = 2;
    public byte[] studentName;

    // repeated .ParentData parentData = 3;
    public ParentData[] parentData;

    /**
     * Runs clear() so studentName and parentData start non-null.
     */
    public ConfirmItem() {
      clear();
    }

    public static ConfirmItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConfirmItem[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * studentName is reset to the shared empty bytes and parentData to ParentData's shared empty
     * array.
     */
    public ConfirmItem clear() {
      studentStaffid = 0L;
      studentName = WireFormatNano.EMPTY_BYTES;
      parentData = ParentData.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes field 1, then field 2 if non-empty, then each non-null ParentData under field 3, then
     * unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (studentStaffid != 0L) {
        output.writeUInt64(1, studentStaffid);
      }
      // studentName must stay non-null for the same reason as ParentData.parentRelation.
      if (!Arrays.equals(studentName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, studentName);
      }
      if (parentData != null && parentData.length > 0) {
        for (int i = 0; i < parentData.length; i++) {
          ParentData element = parentData[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Sums the same parts writeTo emits. Each ParentData costs its tag byte, length varint and own
     * size.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (studentStaffid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          1, studentStaffid);
      }
      if (!Arrays.equals(studentName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(
          2, studentName);
      }
      if (parentData != null && parentData.length > 0) {
        for (int i = 0; i < parentData.length; i++) {
          ParentData element = parentData[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(
              3, element);
          }
        }
      }
      return size;
    }

    /**
     * Tags 8 and 18 set the student fields; tag 26 appends a run of ParentData entries.
     */
    @Override
    public ConfirmItem mergeFrom(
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
            studentStaffid = input.readUInt64();
            break;
          }
          case 18: {
            studentName = input.readBytes();
            break;
          }
          case 26: {
            // Counts the consecutive ParentData entries so the array is grown once per run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = parentData == null ? 0 : parentData.length;
            ParentData[] newArray = new ParentData[i + arrayLength];
            if (i != 0) {
              System.arraycopy(parentData, 0, newArray, 0, i);
            }
            // Reads every counted entry except the last, consuming the next identical tag after
            // each.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ParentData();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ParentData();
            input.readMessage(newArray[i]);
            parentData = newArray;
            break;
          }
        }
      }
    }
  }

  /**
   * Request with three uint64 ids, schoolId, partyId and vid, as fields 1 to 3. Zero values are
   * omitted.
   */
  public static final class CreateClassRoomReq extends
      ExtendableMessageNano<CreateClassRoomReq> {

    /**
     * Shared empty array, created once under the library lock.
     */
    public static CreateClassRoomReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateClassRoomReq[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Declared after its use in emptyArray(), which Java allows for a static field read inside a
     * method.
     */
    private static volatile CreateClassRoomReq[] _emptyArray;

    /**
     * Parses complete bytes into a fresh request.
     */
    public static CreateClassRoomReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreateClassRoomReq(), data);
    }

    public static CreateClassRoomReq parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CreateClassRoomReq().mergeFrom(input);
    }
    // optional uint64 schoolid = 1;
    public long schoolId;

    // optional uint64 partyid = 2;
    public long partyId;

    // optional uint64 vid = 3;
    public long vid;

    public CreateClassRoomReq() {
      clear();
    }

    /**
     * All three ids go back to zero, the absent value.
     */
    public CreateClassRoomReq clear() {
      schoolId = 0L;
      partyId = 0L;
      vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Fields are written in number order, and only when nonzero.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (schoolId != 0L) {
        output.writeUInt64(1, schoolId);
      }
      if (partyId != 0L) {
        output.writeUInt64(2, partyId);
      }
      if (vid != 0L) {
        output.writeUInt64(3, vid);
      }
      super.writeTo(output);
    }

    /**
     * Example: schoolId 1, partyId 300 and vid 0 cost 2 + 3 = 5 bytes: a tag byte and a one-byte
     * varint, then a tag byte and a two-byte varint.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (schoolId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          1, schoolId);
      }
      if (partyId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          2, partyId);
      }
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          3, vid);
      }
      return size;
    }

    /**
     * Tags 8, 16 and 24 are fields 1 to 3 as varints; other tags are stored as unknown.
     */
    @Override
    public CreateClassRoomReq mergeFrom(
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
            schoolId = input.readUInt64();
            break;
          }
          case 16: {
            partyId = input.readUInt64();
            break;
          }
          case 24: {
            vid = input.readUInt64();
            break;
          }
        }
      }
    }
  }

  /**
   * Response with roomId in field 1 and vid in field 2, both uint64 and written only when nonzero.
   */
  public static final class CreateClassRoomRsp extends
      ExtendableMessageNano<CreateClassRoomRsp> {

    /**
     * Shared empty array, created lazily.
     */
    public static CreateClassRoomRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateClassRoomRsp[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile CreateClassRoomRsp[] _emptyArray;

    /**
     * Parses complete bytes into a fresh response.
     */
    public static CreateClassRoomRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreateClassRoomRsp(), data);
    }

    public static CreateClassRoomRsp parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new CreateClassRoomRsp().mergeFrom(input);
    }
    // optional uint64 roomid = 1;
    public long roomId;

    // optional uint64 vid = 2;
    public long vid;

    public CreateClassRoomRsp() {
      clear();
    }

    /**
     * Both ids reset to zero; unknown fields and the cached size are cleared.
     */
    public CreateClassRoomRsp clear() {
      roomId = 0L;
      vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * A response with both ids at zero writes only unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (roomId != 0L) {
        output.writeUInt64(1, roomId);
      }
      if (vid != 0L) {
        output.writeUInt64(2, vid);
      }
      super.writeTo(output);
    }

    /**
     * Each nonzero id adds one tag byte plus its varint length.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (roomId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          1, roomId);
      }
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(
          2, vid);
      }
      return size;
    }

    /**
     * Tag 8 sets roomId and tag 16 sets vid, each overwriting any earlier value.
     */
    @Override
    public CreateClassRoomRsp mergeFrom(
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
            roomId = input.readUInt64();
            break;
          }
          case 16: {
            vid = input.readUInt64();
            break;
          }
        }
      }
    }
  }

  /**
   * Request carrying a repeated uint64 roomid list in field 1. It accepts the unpacked form (tag
   * 8) and the packed form (tag 10), but writes only the unpacked form.
   */
  public static final class GetClassRoomInfoReq extends
      ExtendableMessageNano<GetClassRoomInfoReq> {

    /**
     * Shared empty array, created on first use.
     */
    public static GetClassRoomInfoReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetClassRoomInfoReq[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile GetClassRoomInfoReq[] _emptyArray;

    /**
     * Parses complete bytes into a fresh request.
     */
    public static GetClassRoomInfoReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetClassRoomInfoReq(), data);
    }

    public static GetClassRoomInfoReq parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new GetClassRoomInfoReq().mergeFrom(input);
    }
    // repeated uint64 roomid = 1;
    public long[] roomid;

    public GetClassRoomInfoReq() {
      clear();
    }

    /**
     * roomid goes back to the shared empty long array, so writeTo writes nothing for it.
     */
    public GetClassRoomInfoReq clear() {
      roomid = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Every element gets its own tag 8, including zero ids.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
      if (roomid != null && roomid.length > 0) {
        for (int i = 0; i < roomid.length; i++) {
          output.writeUInt64(1, roomid[i]);
        }
      }
      super.writeTo(output);
    }

    /**
     * Example: roomid {5, 200} costs 1 + 2 varint bytes plus two tag bytes, 5 in all.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (roomid != null && roomid.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < roomid.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(roomid[i]);
        }
        size += dataSize;
        // One tag byte per element, because tag 8 fits in a single varint byte.
        size += 1 * roomid.length;
      }
      return size;
    }

    @Override
    public GetClassRoomInfoReq mergeFrom(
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
          // Tag 8 is field 1 as one varint per tag. The run is counted and appended like a
          // repeated message field.
          case 8: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            int i = roomid == null ? 0 : roomid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(roomid, 0, newArray, 0, i);
            }
            // Reads each counted value except the last, consuming the identical tag in between.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            roomid = newArray;
            break;
          }
          // Tag 10 is field 1 packed. The block length bounds the reads, and the values are
          // counted before the array is sized.
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // Count of values in the packed block, found by reading them once and then rewinding.
            int arrayLength = 0;
            int startPos = input.getPosition();
            while(input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // Returns to the start of the block so the second loop stores the values just counted.
            input.rewindToPosition(startPos);
            int i = roomid == null ? 0 : roomid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(roomid, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            roomid = newArray;
            // Restores the enclosing limit saved by pushLimit, so parsing resumes after the block.
            input.popLimit(limit);
            break;
          }
        }
      }
    }
  }

    /**
     * Response with errorCode as int32 field 1, errorMessage as bytes field 2, repeated RoomInfo
     * as field 3 and repeated bytes tickets as field 4.
     */
    final class GetClassRoomInfoRsp extends ExtendableMessageNano<GetClassRoomInfoRsp> {

        /**
         * Shared empty array for this class.
         */
        private static volatile GetClassRoomInfoRsp[] _emptyArray;

        /**
         * int32, field 1.
         */
        public int errorCode;
        /**
         * bytes, field 2.
         */
        public byte[] errorMessage;
        /**
         * repeated RoomInfo, field 3.
         */
        public RoomInfo[] roominfos;
        /**
         * repeated bytes, field 4.
         */
        public byte[][] tickets;

        /**
         * Runs clear() so the byte and array fields start non-null.
         */
        public GetClassRoomInfoRsp() {
            clear();
        }

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static GetClassRoomInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetClassRoomInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GetClassRoomInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetClassRoomInfoRsp().mergeFrom(input);
        }

        /**
         * Parses complete bytes into a fresh response.
         */
        public static GetClassRoomInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetClassRoomInfoRsp) MessageNano.mergeFrom(new GetClassRoomInfoRsp(), data);
        }

        /**
         * Resets errorCode to 0, errorMessage to the shared empty bytes, and both repeated fields
         * to shared empty arrays.
         */
        public GetClassRoomInfoRsp clear() {
            errorCode = 0;
            errorMessage = WireFormatNano.EMPTY_BYTES;
            roominfos = RoomInfo.emptyArray();
            // WireFormatNano.EMPTY_BYTES_ARRAY is a shared empty byte[][], so a cleared response
            // writes no tickets.
            tickets = WireFormatNano.EMPTY_BYTES_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Returns early when tickets is empty. Otherwise each non-null ticket costs a length
         * varint plus its bytes, and dataCount counts only those tickets, matching writeTo, which
         * skips nulls. Example: tickets {5 bytes, null} add 1 + 5 data bytes and 1 tag byte, 7 in
         * all.
         */
        @Override
        public int computeSerializedSize() {
            // Shared by the room loop and the ticket loop below.
            int i;
            int size = super.computeSerializedSize();
            // A negative errorCode is sign-extended and costs ten varint bytes after its tag.
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.errorCode);
            }
            // errorMessage must stay non-null: Arrays.equals treats null as unequal to the empty
            // array, so a null would reach the size helper.
            if (!Arrays.equals(this.errorMessage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.errorMessage);
            }
            if (this.roominfos != null && this.roominfos.length > 0) {
                for (i = 0; i < this.roominfos.length; i++) {
                    RoomInfo element = this.roominfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.tickets == null || this.tickets.length <= 0) {
                return size;
            }
            // Counts only non-null tickets, because only those get a tag in writeTo.
            int dataCount = 0;
            int dataSize = 0;
            for (i = 0; i < this.tickets.length; i++) {
                byte[] element2 = this.tickets[i];
                if (element2 != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element2);
                }
            }
            // one tag byte per non-null ticket
            return (size + dataSize) + (dataCount * 1);
        }

        /**
         * Tags 8, 18, 26 and 34 are fields 1 to 4. Tag 0 is tested before the switch, so the
         * default branch only ever sees real unknown tags.
         */
        @Override
        public GetClassRoomInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        this.errorCode = input.readInt32();
                        break;
                    case 18:
                        this.errorMessage = input.readBytes();
                        break;
                    // Tag 26 appends a run of RoomInfo messages after any already held.
                    case 26:
                        // Counts the consecutive RoomInfo entries so the array grows once.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.roominfos == null ? 0 : this.roominfos.length;
                        RoomInfo[] newArray = new RoomInfo[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.roominfos, 0, newArray, 0, i);
                        }
                        // Reads all but the last entry, consuming the identical tag after each;
                        // the last is read below without one.
                        while (i < newArray.length - 1) {
                            newArray[i] = new RoomInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new RoomInfo();
                        input.readMessage(newArray[i]);
                        this.roominfos = newArray;
                        break;
                    // Tag 34 is field 4 with wire type 2. Each ticket is read as its own byte
                    // array, counted and appended like the room entries.
                    case 34:
                        int i2;
                        // Counts the run of consecutive ticket tags, including the current one.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        if (this.tickets == null) {
                            i2 = 0;
                        } else {
                            i2 = this.tickets.length;
                        }
                        byte[][] newArray2 = new byte[(i2 + arrayLength2)][];
                        if (i2 != 0) {
                            System.arraycopy(this.tickets, 0, newArray2, 0, i2);
                        }
                        // Same all-but-last pattern: the tag after the final ticket is left for
                        // the outer loop.
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.readBytes();
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = input.readBytes();
                        this.tickets = newArray2;
                        break;
                    // default sits last here, but position in a switch makes no difference. break
                    // continues the loop, while return stops parsing.
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Writes fields 1 to 4 in order, skipping defaults and null elements, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // i starts at 0 and is advanced through i3 in the ticket loop. The loop visits each
            // index once, exactly like a plain for loop.
            int i = 0;
            if (this.errorCode != 0) {
                output.writeInt32(1, this.errorCode);
            }
            if (!Arrays.equals(this.errorMessage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.errorMessage);
            }
            if (this.roominfos != null && this.roominfos.length > 0) {
                for (int i2 = 0; i2 < this.roominfos.length; i2++) {
                    RoomInfo element = this.roominfos[i2];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // Each non-null ticket is written under tag 34 as a length-prefixed byte array; nulls
            // are dropped.
            if (this.tickets != null && this.tickets.length > 0) {
                while (true) {
                    int i3 = i;
                    if (i3 >= this.tickets.length) {
                        break;
                    }
                    byte[] element2 = this.tickets[i3];
                    if (element2 != null) {
                        output.writeBytes(4, element2);
                    }
                    i = i3 + 1;
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Uses field numbers 101 to 104, so every tag takes two bytes: 101 << 3 is 808, above the
     * one-byte limit of 127.
     */
    final class ModParentInfo extends ExtendableMessageNano<ModParentInfo> {

        /**
         * Shared empty array for this class.
         */
        private static volatile ModParentInfo[] _emptyArray;

        /**
         * uint64 staffid = 101;
         */
        public long staffid;
        /**
         * uint64 studentpartyid = 102;
         */
        public long studentpartyid;
        /**
         * string mobile = 103;
         */
        public String mobile;
        /**
         * repeated RelatedStudent students = 104;
         */
        public RelatedStudent[] students;

        /**
         * Runs clear() so mobile and students start non-null.
         */
        public ModParentInfo() {
            clear();
        }

        /**
         * Lazy, lock-guarded creation of the shared empty array.
         */
        public static ModParentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModParentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ModParentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ModParentInfo().mergeFrom(input);
        }

        /**
         * Parses complete bytes into a fresh instance.
         */
        public static ModParentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModParentInfo) MessageNano.mergeFrom(new ModParentInfo(), data);
        }

        /**
         * staffid and studentpartyid reset to zero, mobile to empty and students to
         * RelatedStudent's shared empty array.
         */
        public ModParentInfo clear() {
            this.staffid = 0;
            this.studentpartyid = 0;
            this.mobile = "";
            this.students = RelatedStudent.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: staffid 5 with every other field at its default costs 3 bytes, two for tag 808
         * and one for the value.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.staffid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(101, this.staffid);
            }
            if (this.studentpartyid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(102, this.studentpartyid);
            }
            // mobile must stay non-null, because equals is called on it.
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(103, this.mobile);
            }
            // Returns early when there are no students; otherwise each non-null student adds a
            // two-byte tag, a length varint and its size.
            if (this.students == null || this.students.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.students.length; i++) {
                RelatedStudent element = this.students[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(104, element);
                }
            }
            return size;
        }

        /**
         * The nested tests map 808 to staffid, 816 to studentpartyid, 826 to mobile and 834 to
         * students. Each tag is the field number times eight plus the wire type: 0 for varints, 2
         * for the string and the message. Anything else is stored as unknown.
         */
        @Override
        public ModParentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 808) {
                    if (tag != 816) {
                        if (tag != 826) {
                            if (tag != 834) {
                                if (!super.storeUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // Counts the run of consecutive tag 834 entries, then appends that
                                // many RelatedStudent messages.
                                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 834);
                                int i = this.students == null ? 0 : this.students.length;
                                RelatedStudent[] newArray = new RelatedStudent[(i + arrayLength)];
                                if (i != 0) {
                                    System.arraycopy(this.students, 0, newArray, 0, i);
                                }
                                // Consumes the identical tag after each student except the last.
                                while (i < newArray.length - 1) {
                                    newArray[i] = new RelatedStudent();
                                    input.readMessage(newArray[i]);
                                    input.readTag();
                                    i++;
                                }
                                newArray[i] = new RelatedStudent();
                                input.readMessage(newArray[i]);
                                this.students = newArray;
                            }
                        } else {
                            this.mobile = input.readString();
                        }
                    } else {
                        this.studentpartyid = input.readUInt64();
                    }
                } else {
                    // Tag 808 is field 101 as a varint; a repeat overwrites.
                    this.staffid = input.readUInt64();
                }
            }
        }

        /**
         * Writes fields 101 to 104 in order with their two-byte tags, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.staffid != 0) {
                output.writeUInt64(101, this.staffid);
            }
            if (this.studentpartyid != 0) {
                output.writeUInt64(102, this.studentpartyid);
            }
            if (!this.mobile.equals("")) {
                output.writeString(103, this.mobile);
            }
            if (this.students != null && this.students.length > 0) {
                for (int i = 0; i < this.students.length; i++) {
                    RelatedStudent element = this.students[i];
                    if (element != null) {
                        output.writeMessage(104, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Result carrying one uint64 staffid in field 1, omitted when zero.
     */
    final class ModParentResult extends ExtendableMessageNano<ModParentResult> {

        /**
         * Shared empty array for this class.
         */
        private static volatile ModParentResult[] _emptyArray;

        public long staffid;

        public ModParentResult() {
            clear();
        }

        public static ModParentResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModParentResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ModParentResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ModParentResult().mergeFrom(input);
        }

        public static ModParentResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses complete bytes into a fresh result.
            return (ModParentResult) MessageNano.mergeFrom(new ModParentResult(), data);
        }

        /**
         * Resets staffid to zero and clears unknown fields and the cached size.
         */
        public ModParentResult clear() {
            this.staffid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Either just the unknown-field size, or that plus one tag byte and the varint of staffid.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.staffid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(1, this.staffid);
            }
            return size;
        }

        /**
         * Only tag 8, field 1 as a varint, is known; any other tag goes to unknown storage.
         */
        @Override
        public ModParentResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.staffid = input.readUInt64();
                }
            }
        }

        /**
         * A zero staffid produces no bytes of its own.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.staffid != 0) {
                output.writeUInt64(1, this.staffid);
            }
            super.writeTo(output);
        }
    }
	/**
	 * Carries op, type, ids, gradetype and editgrade in fields 1 to 13, then staffname, vid and
	 * subjectname in fields 101 to 103, and repeated nested ModStaffInfo in field 200. The message
	 * therefore forms a tree of its own type.
	 */
	final class ModStaffInfo extends com.google.protobuf.nano.ExtendableMessageNano<ModStaffInfo>
	{

		/**
		 * Shared empty array; clear() also uses it for subinfoes.
		 */
		private static volatile ModStaffInfo[] _emptyArray;

		/**
		 * Lazily created zero-length array, shared by every instance.
		 */
		public static ModStaffInfo[] emptyArray()
		{
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new ModStaffInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional uint32 op=1;
		public int op;

		// optional uint32 type=2;
		public int type;

		// optional uint64 staffid=9;
		public long staffid;

		// optional uint64 partyid=10;
		public long partyid;

		// optional uint64 parentid=11;
		public long parentid;

		// optional uint32 gradetype=12;
		public int gradetype;

		// optional bool editgrade=13;
		public boolean editgrade;

		// optional string staffname=101;
		public String staffname;

		// optional uint64 vid=102;
		public long vid;

		// optional string subjectname=103;
		public String subjectname;

		// repeated ModStaffInfo subinfoes=200;
		public ModStaffInfo[] subinfoes;

		/**
		 * Runs clear() so both strings and the child array start non-null.
		 */
		public ModStaffInfo()
		{
			clear();
		}

		/**
		 * Every scalar returns to zero or false, both strings to empty, and subinfoes to this
		 * class's own shared empty array.
		 */
		public ModStaffInfo clear()
		{
			op = 0;
			type = 0;
			staffid = 0L;
			partyid = 0L;
			parentid = 0L;
			gradetype = 0;
			editgrade = false;
			staffname = "";
			vid = 0L;
			subjectname = "";
			subinfoes = emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * The field numbers jump from 2 to 9 and from 13 to 101. The gaps produce no output and
		 * need no handling.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException
		{
			if (op != 0)
			{
				output.writeUInt32(1, op);
			}
			if (type != 0)
			{
				output.writeUInt32(2, type);
			}
			if (staffid != 0L)
			{
				// staffid, partyid and parentid are uint64 values held in longs, written only when
				// nonzero.
				output.writeUInt64(9, staffid);
			}
			if (partyid != 0L)
			{
				output.writeUInt64(10, partyid);
			}
			if (parentid != 0L)
			{
				output.writeUInt64(11, parentid);
			}
			if (gradetype != 0)
			{
				output.writeUInt32(12, gradetype);
			}
			// editgrade is written only when true, so false and absent look the same.
			if (editgrade != false)
			{
				output.writeBool(13, editgrade);
			}
			// staffname and subjectname must stay non-null, because equals is called on them.
			if (!staffname.equals(""))
			{
				output.writeString(101, staffname);
			}
			if (vid != 0L)
			{
				output.writeUInt64(102, vid);
			}
			if (!subjectname.equals(""))
			{
				output.writeString(103, subjectname);
			}
			// Each child writes itself recursively through writeMessage. The tree must not contain
			// a cycle, or writing and sizing would never finish.
			if (subinfoes != null && subinfoes.length > 0)
			{
				for (int i = 0; i < subinfoes.length; i++)
				{
					ModStaffInfo element = subinfoes[i];
					if (element != null)
					{
						output.writeMessage(200, element);
					}
				}
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo field by field. Fields 101 to 103 and 200 carry two-byte tags, which the
		 * size helpers include.
		 */
		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (op != 0)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(1, op);
			}
			if (type != 0)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(2, type);
			}
			if (staffid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(9, staffid);
			}
			if (partyid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(10, partyid);
			}
			if (parentid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(11, parentid);
			}
			if (gradetype != 0)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(12, gradetype);
			}
			if (editgrade != false)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(13, editgrade);
			}
			if (!staffname.equals(""))
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(101, staffname);
			}
			if (vid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(102, vid);
			}
			if (!subjectname.equals(""))
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(103, subjectname);
			}
			if (subinfoes != null && subinfoes.length > 0)
			{
				for (int i = 0; i < subinfoes.length; i++)
				{
					ModStaffInfo element = subinfoes[i];
					if (element != null)
					{
						// Field 200 uses tag 1602, (200 << 3) | 2, which takes two varint bytes.
						// computeMessageSize includes them, along with the child's length prefix
						// and size.
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(200, element);
					}
				}
			}
			return size;
		}

		/**
		 * Tags 8 and 16 carry op and type, 72, 80 and 88 carry fields 9 to 11, 96 is gradetype and
		 * 104 is editgrade. 810, 816 and 826 are fields 101 to 103, and 1602 is each child entry.
		 */
		@Override
		public ModStaffInfo mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
					{
						if (!super.storeUnknownField(input, tag))
						{
							return this;
						}
						break;
					}
					case 8:
					{
						op = input.readUInt32();
						break;
					}
					case 16:
					{
						type = input.readUInt32();
						break;
					}
					case 72:
					{
						staffid = input.readUInt64();
						break;
					}
					case 80:
					{
						partyid = input.readUInt64();
						break;
					}
					case 88:
					{
						parentid = input.readUInt64();
						break;
					}
					case 96:
					{
						gradetype = input.readUInt32();
						break;
					}
					case 104:
					{
						editgrade = input.readBool();
						break;
					}
					// Tag 810 is field 101 with wire type 2, a length-delimited string.
					case 810:
					{
						staffname = input.readString();
						break;
					}
					case 816:
					{
						vid = input.readUInt64();
						break;
					}
					case 826:
					{
						subjectname = input.readString();
						break;
					}
					// Each child is parsed into a new ModStaffInfo. Nesting depth is checked by
					// readMessage against the input's recursion limit.
					case 1602:
					{
						// Counts consecutive child entries so the array grows once per run,
						// appending after existing children.
						int arrayLength = com.google.protobuf.nano.WireFormatNano
								.getRepeatedFieldArrayLength(input, 1602);
						int i = subinfoes == null ? 0 : subinfoes.length;
						ModStaffInfo[] newArray = new ModStaffInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(subinfoes, 0, newArray, 0, i);
						}
						// Consumes the identical tag after each child except the last.
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new ModStaffInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new ModStaffInfo();
						input.readMessage(newArray[i]);
						subinfoes = newArray;
						break;
					}
				}
			}
		}

		/**
		 * Parses complete bytes into a fresh instance, including its whole child tree.
		 */
		public static ModStaffInfo parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
		{
			return com.google.protobuf.nano.MessageNano.mergeFrom(new ModStaffInfo(), data);
		}

		public static ModStaffInfo parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			return new ModStaffInfo().mergeFrom(input);
		}
	}

	/**
	 * Carries op (1), studentname (2), staffid (4), partyid (5), single classpartyid (6) and
	 * repeated allclasspartyids (7). Field 3 is not used.
	 */
	final class ModStudentInfo extends com.google.protobuf.nano.ExtendableMessageNano<ModStudentInfo>
	{

		private static volatile ModStudentInfo[] _emptyArray;

		/**
		 * Shared empty array for this class.
		 */
		public static ModStudentInfo[] emptyArray()
		{
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new ModStudentInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional uint32 op=1;
		public int op;

		// optional string studentname=2;
		public String studentname;

		// optional uint64 staffid=4;
		public long staffid;

		// optional uint64 partyid=5;
		public long partyid;

		// optional uint64 classpartyid=6;
		public long classpartyid;

		// repeated uint64 allclasspartyids=7;
		public long[] allclasspartyids;

		/**
		 * Runs clear() so studentname and allclasspartyids start non-null.
		 */
		public ModStudentInfo()
		{
			clear();
		}

		/**
		 * Zero, empty string and the shared empty long array are the absent values writeTo checks
		 * for.
		 */
		public ModStudentInfo clear()
		{
			op = 0;
			studentname = "";
			staffid = 0L;
			partyid = 0L;
			classpartyid = 0L;
			allclasspartyids = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1, 2 and 4 to 7 in order, with allclasspartyids unpacked, then unknown
		 * fields.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException
		{
			if (op != 0)
			{
				output.writeUInt32(1, op);
			}
			if (!studentname.equals(""))
			{
				output.writeString(2, studentname);
			}
			if (staffid != 0L)
			{
				output.writeUInt64(4, staffid);
			}
			if (partyid != 0L)
			{
				output.writeUInt64(5, partyid);
			}
			if (classpartyid != 0L)
			{
				output.writeUInt64(6, classpartyid);
			}
			// Each id gets its own tag 56, (7 << 3) | 0, and zero ids in the list are written too.
			if (allclasspartyids != null && allclasspartyids.length > 0)
			{
				for (int i = 0; i < allclasspartyids.length; i++)
				{
					output.writeUInt64(7, allclasspartyids[i]);
				}
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo. The list costs its varint bytes plus one tag byte per id.
		 */
		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (op != 0)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(1, op);
			}
			if (!studentname.equals(""))
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, studentname);
			}
			if (staffid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(4, staffid);
			}
			if (partyid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(5, partyid);
			}
			if (classpartyid != 0L)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(6, classpartyid);
			}
			if (allclasspartyids != null && allclasspartyids.length > 0)
			{
				int dataSize = 0;
				for (int i = 0; i < allclasspartyids.length; i++)
				{
					dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(allclasspartyids[i]);
				}
				size += dataSize;
				// One byte per tag, because tag 56 is below 128.
				size += 1 * allclasspartyids.length;
			}
			return size;
		}

		/**
		 * Tags 8, 18, 32, 40 and 48 set the single fields. Tags 56 and 58 append to
		 * allclasspartyids in unpacked and packed form.
		 */
		@Override
		public ModStudentInfo mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
					{
						if (!super.storeUnknownField(input, tag))
						{
							return this;
						}
						break;
					}
					case 8:
					{
						op = input.readUInt32();
						break;
					}
					case 18:
					{
						studentname = input.readString();
						break;
					}
					case 32:
					{
						staffid = input.readUInt64();
						break;
					}
					case 40:
					{
						partyid = input.readUInt64();
						break;
					}
					case 48:
					{
						classpartyid = input.readUInt64();
						break;
					}
					// Tag 56 is field 7 unpacked: the run is counted, and the values are appended
					// one per tag.
					case 56:
					{
						int arrayLength = com.google.protobuf.nano.WireFormatNano
								.getRepeatedFieldArrayLength(input, 56);
						int i = allclasspartyids == null ? 0 : allclasspartyids.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(allclasspartyids, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = input.readUInt64();
						allclasspartyids = newArray;
						break;
					}
					// Tag 58 is field 7 with wire type 2, the packed form of the same list.
					case 58:
					{
						// Packed form: count the values first, then rewind and read them.
						int length = input.readRawVarint32();
						// The block length becomes a temporary limit; the returned outer limit is
						// restored by popLimit below.
						int limit = input.pushLimit(length);
						int arrayLength = 0;
						int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0)
						{
							input.readUInt64();
							arrayLength++;
						}
						// Rewinds to the first packed value after counting, so the next loop can
						// store them.
						input.rewindToPosition(startPos);
						int i = allclasspartyids == null ? 0 : allclasspartyids.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(allclasspartyids, 0, newArray, 0, i);
						}
						for (; i < newArray.length; i++)
						{
							newArray[i] = input.readUInt64();
						}
						allclasspartyids = newArray;
						// Restores the enclosing limit so parsing resumes after the packed block.
						input.popLimit(limit);
						break;
					}
				}
			}
		}

		/**
		 * Parses complete bytes into a fresh instance.
		 */
		public static ModStudentInfo parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
		{
			return com.google.protobuf.nano.MessageNano.mergeFrom(new ModStudentInfo(), data);
		}

		public static ModStudentInfo parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			return new ModStudentInfo().mergeFrom(input);
		}
	}

	/**
	 * Request carrying an optional StudentInfo in field 1, the bModParent flag in field 2, and
	 * repeated ParentInfo in field 3.
	 */
	final class ModStudentReq extends com.google.protobuf.nano.ExtendableMessageNano<ModStudentReq>
	{

		private static volatile ModStudentReq[] _emptyArray;

		public static ModStudentReq[] emptyArray()
		{
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new ModStudentReq[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional StudentInfo student=1;
		public StudentInfo student;

		// optional bool bModParent=2;
		public boolean bModParent;

		// repeated ParentInfo parent=3;
		public ParentInfo[] parent;

		/**
		 * Runs clear() so parent starts as an empty array while student stays null.
		 */
		public ModStudentReq()
		{
			clear();
		}

		/**
		 * student null means absent; parent becomes ParentInfo's shared empty array.
		 */
		public ModStudentReq clear()
		{
			student = null;
			bModParent = false;
			parent = ParentInfo.emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes the nested student, the flag if true, then each non-null parent, then unknown
		 * fields.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException
		{
			if (student != null)
			{
				output.writeMessage(1, student);
			}
			if (bModParent != false)
			{
				output.writeBool(2, bModParent);
			}
			if (parent != null && parent.length > 0)
			{
				for (int i = 0; i < parent.length; i++)
				{
					ParentInfo element = parent[i];
					if (element != null)
					{
						output.writeMessage(3, element);
					}
				}
			}
			super.writeTo(output);
		}

		/**
		 * Each nested message costs a tag byte, a length varint and its own size, which this call
		 * computes and caches.
		 */
		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (student != null)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeMessageSize(1, student);
			}
			if (bModParent != false)
			{
				size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(2, bModParent);
			}
			if (parent != null && parent.length > 0)
			{
				for (int i = 0; i < parent.length; i++)
				{
					ParentInfo element = parent[i];
					if (element != null)
					{
						size += com.google.protobuf.nano.CodedOutputByteBufferNano
								.computeMessageSize(3, element);
					}
				}
			}
			return size;
		}

		/**
		 * Tag 10 merges into the student, tag 16 sets the flag, tag 26 appends parents; others are
		 * stored as unknown.
		 */
		@Override
		public ModStudentReq mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
					{
						if (!super.storeUnknownField(input, tag))
						{
							return this;
						}
						break;
					}
					case 10:
					{
						// A later tag 10 merges into the same StudentInfo, so its repeated id
						// lists grow instead of being replaced.
						if (student == null)
						{
							student = new StudentInfo();
						}
						input.readMessage(student);
						break;
					}
					case 16:
					{
						bModParent = input.readBool();
						break;
					}
					case 26:
					{
						// Counts consecutive parent entries before growing the array.
						int arrayLength = com.google.protobuf.nano.WireFormatNano
								.getRepeatedFieldArrayLength(input, 26);
						int i = parent == null ? 0 : parent.length;
						ParentInfo[] newArray = new ParentInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(parent, 0, newArray, 0, i);
						}
						// Reads each counted parent except the last, consuming the identical tag
						// after each.
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new ParentInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new ParentInfo();
						input.readMessage(newArray[i]);
						parent = newArray;
						break;
					}
				}
			}
		}

		/**
		 * Parses complete bytes into a fresh request.
		 */
		public static ModStudentReq parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
		{
			return com.google.protobuf.nano.MessageNano.mergeFrom(new ModStudentReq(), data);
		}

		public static ModStudentReq parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException
		{
			return new ModStudentReq().mergeFrom(input);
		}
	}

    /**
     * Message holding one OneKeyStaff as field 1, named district, and a uint64 parentpartyid as
     * field 2. OneKeySetParamWrapper nests it as its field 2.
     */
    final class OneKeyAddDistrct extends ExtendableMessageNano<OneKeyAddDistrct> {

        private static volatile OneKeyAddDistrct[] _emptyArray;
        /**
         * Null means absent; mergeFrom creates it on first sight of tag 10.
         */
        public OneKeyStaff district;
        /**
         * Zero means absent on the wire.
         */
        public long parentpartyid;

        /**
         * Runs clear() to set both fields to their absent values.
         */
        public OneKeyAddDistrct() {
            clear();
        }

        /**
         * Lazy shared empty array, guarded by the library lock.
         */
        public static OneKeyAddDistrct[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeyAddDistrct[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneKeyAddDistrct parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OneKeyAddDistrct().mergeFrom(input);
        }

        public static OneKeyAddDistrct parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OneKeyAddDistrct(), data);
        }

        /**
         * Drops the nested district and zeroes parentpartyid.
         */
        public OneKeyAddDistrct clear() {
            district = null;
            parentpartyid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Mirrors writeTo: the nested district costs a tag, its length prefix and its own size.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.district != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.district);
            }
            if (this.parentpartyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2,
                        this.parentpartyid);
            }
            return size;
        }

        /**
         * default is last here. continue restarts the loop for a stored tag, to the same effect as
         * break in classes that put default first.
         */
        @Override
        public OneKeyAddDistrct mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated tag 10 merges into the existing district instead of replacing
                        // it.
                        if (this.district == null) {
                            this.district = new OneKeyStaff();
                        }
                        input.readMessage(this.district);
                        break;
                    }
                    case 16: {
                        this.parentpartyid = input.readUInt64();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Writes the district first and parentpartyid second, matching field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.district != null) {
                output.writeMessage(1, this.district);
            }
            if (this.parentpartyid != 0L) {
                output.writeUInt64(2, this.parentpartyid);
            }
            super.writeTo(output);
        }
    }


    /**
     * Message holding one OneKeySection as field 1, named section, and a uint64 parentpartyid as
     * field 2. OneKeySetParamWrapper nests it as field 3.
     */
    final class OneKeyAddSection extends ExtendableMessageNano<OneKeyAddSection> {

        private static volatile OneKeyAddSection[] _emptyArray;
        /**
         * Null means absent; created on demand while parsing.
         */
        public OneKeySection section;
        public long parentpartyid;

        public OneKeyAddSection() {
            clear();
        }

        public static OneKeyAddSection[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeyAddSection[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneKeyAddSection parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OneKeyAddSection().mergeFrom(input);
        }

        public static OneKeyAddSection parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OneKeyAddSection(), data);
        }

        /**
         * Drops the nested section and zeroes parentpartyid.
         */
        public OneKeyAddSection clear() {
            section = null;
            parentpartyid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A present but default section still costs two bytes, a tag and a zero length.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.section != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.section);
            }
            if (this.parentpartyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2,
                        this.parentpartyid);
            }
            return size;
        }

        /**
         * Tag 10 merges into the section, tag 16 sets parentpartyid, and anything else is kept as
         * unknown.
         */
        @Override
        public OneKeyAddSection mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.section == null) {
                            this.section = new OneKeySection();
                        }
                        input.readMessage(this.section);
                        break;
                    }
                    case 16: {
                        this.parentpartyid = input.readUInt64();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Writes the section, then parentpartyid, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.section != null) {
                output.writeMessage(1, this.section);
            }
            if (this.parentpartyid != 0L) {
                output.writeUInt64(2, this.parentpartyid);
            }
            super.writeTo(output);
        }
    }


    /**
     * Message with mode (int32, 1), gradename (2), classcnt (3), parentpartyid (4), gradeprefix
     * (5) and gradetype (6). OneKeySetParamWrapper nests it as field 4.
     */
    final class OneKeyAddGrade extends ExtendableMessageNano<OneKeyAddGrade> {

        private static volatile OneKeyAddGrade[] _emptyArray;
        /**
         * Its absent value is 1, not 0. See clear() and the write tests.
         */
        public int mode;
        /**
         * gradename and gradeprefix must stay non-null, because equals is called on them.
         */
        public String gradename;
        /**
         * uint32 held in an int; values from 2^31 up read back negative.
         */
        public int classcnt;
        public long parentpartyid;
        public String gradeprefix;
        public int gradetype;

        public OneKeyAddGrade() {
            clear();
        }

        public static OneKeyAddGrade[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeyAddGrade[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneKeyAddGrade parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OneKeyAddGrade().mergeFrom(input);
        }

        public static OneKeyAddGrade parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OneKeyAddGrade(), data);
        }

        /**
         * mode starts at 1, so a cleared instance and one read from bytes without field 1 both
         * hold 1.
         */
        public OneKeyAddGrade clear() {
            mode = 1;
            gradename = "";
            classcnt = 0;
            parentpartyid = 0L;
            gradeprefix = "";
            gradetype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: mode 1, gradename "G1" and classcnt 3 give 4 + 2 = 6 bytes, with nothing for
         * mode.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // mode is written only when it is not 1, so a mode of 1 sends nothing and the reader's
            // clear() restores it. A mode of 0 is written explicitly.
            if (this.mode != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
            }
            if (!this.gradename.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.gradename);
            }
            if (this.classcnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3,
                        this.classcnt);
            }
            if (this.parentpartyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4,
                        this.parentpartyid);
            }
            if (!this.gradeprefix.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5,
                        this.gradeprefix);
            }
            if (this.gradetype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6,
                        this.gradetype);
            }
            return size;
        }

        /**
         * Tags 8 to 48 are fields 1 to 6 in order; each occurrence overwrites the earlier value.
         */
        @Override
        public OneKeyAddGrade mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // mode is read as signed int32 with no range check, so any value is kept.
                    case 8: {
                        this.mode = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.gradename = input.readString();
                        break;
                    }
                    case 24: {
                        this.classcnt = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.parentpartyid = input.readUInt64();
                        break;
                    }
                    case 42: {
                        this.gradeprefix = input.readString();
                        break;
                    }
                    case 48: {
                        this.gradetype = input.readUInt32();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Same skip rules as computeSerializedSize, including the special default of 1 for mode.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.mode != 1) {
                output.writeInt32(1, this.mode);
            }
            if (!this.gradename.equals("")) {
                output.writeString(2, this.gradename);
            }
            if (this.classcnt != 0) {
                output.writeUInt32(3, this.classcnt);
            }
            if (this.parentpartyid != 0L) {
                output.writeUInt64(4, this.parentpartyid);
            }
            if (!this.gradeprefix.equals("")) {
                output.writeString(5, this.gradeprefix);
            }
            if (this.gradetype != 0) {
                output.writeUInt32(6, this.gradetype);
            }
            super.writeTo(output);
        }
    }


    /**
     * Message with type (1), mode (2), gradecnt (4), classcnt (5), sectionname (6) and cSelected
     * (100). Field 3 is not used. It is nested by OneKeyAddSection and repeated inside
     * OneKeyStaff.
     */
    final class OneKeySection extends ExtendableMessageNano<OneKeySection> {

        private static volatile OneKeySection[] _emptyArray;
        public int type;
        /**
         * Defaults to 1 and is skipped on output when 1, like OneKeyAddGrade.mode.
         */
        public int mode;
        public int gradecnt;
        public int classcnt;
        public String sectionname;
        /**
         * Field 100, so its tag 800 takes two bytes.
         */
        public boolean cSelected;

        public OneKeySection() {
            clear();
        }

        public static OneKeySection[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeySection[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneKeySection parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OneKeySection().mergeFrom(input);
        }

        public static OneKeySection parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OneKeySection(), data);
        }

        /**
         * type, counts and flag return to zero or false, mode to 1 and sectionname to empty.
         */
        public OneKeySection clear() {
            type = 0;
            mode = 1;
            gradecnt = 0;
            classcnt = 0;
            sectionname = "";
            cSelected = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: type 2 with mode 1 and everything else at its default costs 2 bytes, since mode
         * 1 adds nothing.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
            }
            // A mode of 1 is treated as absent; any other value, 0 included, is written.
            if (this.mode != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
            }
            if (this.gradecnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4,
                        this.gradecnt);
            }
            if (this.classcnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5,
                        this.classcnt);
            }
            if (!this.sectionname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6,
                        this.sectionname);
            }
            // Costs 3 bytes when true: two for tag 800 and one for the value.
            if (this.cSelected) {
                size += CodedOutputByteBufferNano.computeBoolSize(100,
                        this.cSelected);
            }
            return size;
        }

        /**
         * Tags 8, 16, 32, 40 and 50 are fields 1, 2, 4, 5 and 6; tag 800 is field 100.
         */
        @Override
        public OneKeySection mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.mode = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.gradecnt = input.readUInt32();
                        break;
                    }
                    case 40: {
                        this.classcnt = input.readUInt32();
                        break;
                    }
                    case 50: {
                        this.sectionname = input.readString();
                        break;
                    }
                    // Tag 800 is (100 << 3) | 0, the cSelected flag.
                    case 800: {
                        this.cSelected = input.readBool();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Output order follows field number, so cSelected comes last before unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeUInt32(1, this.type);
            }
            if (this.mode != 1) {
                output.writeInt32(2, this.mode);
            }
            if (this.gradecnt != 0) {
                output.writeUInt32(4, this.gradecnt);
            }
            if (this.classcnt != 0) {
                output.writeUInt32(5, this.classcnt);
            }
            if (!this.sectionname.equals("")) {
                output.writeString(6, this.sectionname);
            }
            if (this.cSelected) {
                output.writeBool(100, this.cSelected);
            }
            super.writeTo(output);
        }
    }


    /**
     * Parameter bundle with repeated OneKeyStaff in field 1 and optional OneKeyAddDistrct,
     * OneKeyAddSection and OneKeyAddGrade in fields 2 to 4. Serialising it drives the nested
     * messages' own writeTo and size methods.
     */
    final class OneKeySetParamWrapper extends
            ExtendableMessageNano<OneKeySetParamWrapper> {

        private static volatile OneKeySetParamWrapper[] _emptyArray;
        /**
         * Entries may be null in memory; null entries are skipped on output.
         */
        public OneKeyStaff[] staffs;
        /**
         * district, section and grade are null when absent and created on demand by mergeFrom.
         */
        public OneKeyAddDistrct district;
        public OneKeyAddSection section;
        public OneKeyAddGrade grade;

        public OneKeySetParamWrapper() {
            clear();
        }

        public static OneKeySetParamWrapper[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeySetParamWrapper[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneKeySetParamWrapper parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new OneKeySetParamWrapper().mergeFrom(input);
        }

        public static OneKeySetParamWrapper parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OneKeySetParamWrapper(), data);
        }

        /**
         * staffs becomes OneKeyStaff's shared empty array; the three single messages become null.
         */
        public OneKeySetParamWrapper clear() {
            staffs = OneKeyStaff.emptyArray();
            district = null;
            section = null;
            grade = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Sums each present nested message's tag, length prefix and size, caching those sizes for
         * the write that follows.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.staffs != null && this.staffs.length > 0) {
                for (int i = 0; i < this.staffs.length; i++) {
                    OneKeyStaff element = this.staffs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            if (this.district != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2,
                        this.district);
            }
            if (this.section != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3,
                        this.section);
            }
            if (this.grade != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4,
                        this.grade);
            }
            return size;
        }

        /**
         * Tag 10 appends staffs, and tags 18, 26 and 34 merge into district, section and grade.
         */
        @Override
        public OneKeySetParamWrapper mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts consecutive staff entries so the array grows once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        int i = this.staffs == null ? 0 : this.staffs.length;
                        OneKeyStaff[] newArray = new OneKeyStaff[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.staffs, 0, newArray, 0, i);
                        }
                        // Reads all counted staffs except the last, consuming the identical tag
                        // after each.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new OneKeyStaff();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new OneKeyStaff();
                        input.readMessage(newArray[i]);
                        this.staffs = newArray;
                        break;
                    }
                    case 18: {
                        // A second tag 18 merges into the same district object rather than
                        // replacing it.
                        if (this.district == null) {
                            this.district = new OneKeyAddDistrct();
                        }
                        input.readMessage(this.district);
                        break;
                    }
                    case 26: {
                        if (this.section == null) {
                            this.section = new OneKeyAddSection();
                        }
                        input.readMessage(this.section);
                        break;
                    }
                    case 34: {
                        if (this.grade == null) {
                            this.grade = new OneKeyAddGrade();
                        }
                        input.readMessage(this.grade);
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Writes staffs, then district, section and grade, each only if present, then unknown
         * fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.staffs != null && this.staffs.length > 0) {
                for (int i = 0; i < this.staffs.length; i++) {
                    OneKeyStaff element = this.staffs[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.district != null) {
                output.writeMessage(2, this.district);
            }
            if (this.section != null) {
                output.writeMessage(3, this.section);
            }
            if (this.grade != null) {
                output.writeMessage(4, this.grade);
            }
            super.writeTo(output);
        }
    }
    /**
     * Message with districtname as field 2 and repeated OneKeySection as field 3; there is no
     * field 1. OneKeyAddDistrct and OneKeySetParamWrapper both nest it.
     */
    public static final class OneKeyStaff extends ExtendableMessageNano<OneKeyStaff> {
        private static volatile OneKeyStaff[] _emptyArray;
        /**
         * Must stay non-null, because equals is called on it.
         */
        public String districtname;
        /**
         * Entries may be null in memory and are skipped on output.
         */
        public OneKeySection[] sections;

        /**
         * Lazy shared empty array; OneKeySetParamWrapper.clear() uses it.
         */
        public static OneKeyStaff[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeyStaff[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OneKeyStaff() {
            clear();
        }

        /**
         * districtname back to empty and sections to OneKeySection's shared empty array.
         */
        public OneKeyStaff clear() {
            this.districtname = "";
            this.sections = OneKeySection.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes districtname under field 2, then each non-null section under field 3.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.districtname.equals("")) {
                output.writeString(2, this.districtname);
            }
            // The local copy only serves the empty test; the loop rereads this.sections each time.
            // This behaves like a plain loop unless another thread swaps the array mid-write.
            OneKeySection[] oneKeySectionArr = this.sections;
            if (oneKeySectionArr != null && oneKeySectionArr.length > 0) {
                int i = 0;
                while (true) {
                    OneKeySection[] oneKeySectionArr2 = this.sections;
                    if (i >= oneKeySectionArr2.length) {
                        break;
                    }
                    OneKeySection element = oneKeySectionArr2[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: districtname "A" and one default section cost 3 + 2 = 5 bytes.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.districtname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.districtname);
            }
            OneKeySection[] oneKeySectionArr = this.sections;
            // Returns early with the base size when there are no sections.
            if (oneKeySectionArr == null || oneKeySectionArr.length <= 0) {
                return size;
            }
            int i = 0;
            while (true) {
                OneKeySection[] oneKeySectionArr2 = this.sections;
                if (i >= oneKeySectionArr2.length) {
                    return size;
                }
                OneKeySection element = oneKeySectionArr2[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
                i++;
            }
        }

        /**
         * Tag 18 sets districtname, tag 26 appends sections, and anything else is stored as
         * unknown.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public OneKeyStaff mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 18) {
                    this.districtname = input.readString();
                } else if (tag == 26) {
                    // Counts the run of tag 26 entries, including this one, before growing the
                    // array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    OneKeySection[] oneKeySectionArr = this.sections;
                    int i = oneKeySectionArr == null ? 0 : oneKeySectionArr.length;
                    OneKeySection[] newArray = new OneKeySection[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.sections, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new OneKeySection();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new OneKeySection();
                    input.readMessage(newArray[i]);
                    this.sections = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static OneKeyStaff parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OneKeyStaff) MessageNano.mergeFrom(new OneKeyStaff(), data);
        }

        public static OneKeyStaff parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OneKeyStaff().mergeFrom(input);
        }
    }
    /**
     * Message with mobile as string field 1, parentrelation as raw bytes field 2, and staffid as
     * uint64 field 3. ModStudentReq repeats it.
     */
    public static final class ParentInfo extends ExtendableMessageNano<ParentInfo> {
        private static volatile ParentInfo[] _emptyArray;

        /**
         * Must stay non-null, because equals is called on it.
         */
        public String mobile;
        /**
         * Raw bytes with no character decoding, unlike the string parentrelation in
         * AddParentInfo.Parent and RelatedStudent. Keep it non-null.
         */
        public byte[] parentrelation;

        /**
         * Zero means absent.
         */
        public long staffid;

        public static ParentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ParentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ParentInfo() {
            clear();
        }

        /**
         * Resets to empty string, shared empty bytes and zero.
         */
        public ParentInfo clear() {
            this.mobile = "";
            this.parentrelation = WireFormatNano.EMPTY_BYTES;
            this.staffid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 3 in order, each only when non-default.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.mobile.equals("")) {
                output.writeString(1, this.mobile);
            }
            // Arrays.equals compares contents, so any zero-length array counts as absent.
            if (!Arrays.equals(this.parentrelation, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.parentrelation);
            }
            long j = this.staffid;
            if (j != 0) {
                output.writeUInt64(3, j);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 3-byte parentrelation with empty mobile and zero staffid costs 5 bytes: tag,
         * length and data.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.mobile);
            }
            if (!Arrays.equals(this.parentrelation, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.parentrelation);
            }
            long j = this.staffid;
            if (j != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(3, j);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 24 map to fields 1 to 3; anything else is kept as unknown.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public ParentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.mobile = input.readString();
                } else if (tag == 18) {
                    this.parentrelation = input.readBytes();
                } else if (tag == 24) {
                    this.staffid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses complete bytes into a fresh instance.
         */
        public static ParentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ParentInfo) MessageNano.mergeFrom(new ParentInfo(), data);
        }

        public static ParentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ParentInfo().mergeFrom(input);
        }
    }
    /**
     * Message holding a repeated uint64 partyid list in field 1, used as SchoolParty's path. It is
     * written unpacked and read in either form.
     */
    public static final class PartyPath extends ExtendableMessageNano<PartyPath> {
        private static volatile PartyPath[] _emptyArray;
        /**
         * Order is preserved on write and on read, and zero ids in the list are written too.
         */
        public long[] partyid;

        public static PartyPath[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PartyPath[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PartyPath() {
            clear();
        }

        /**
         * partyid goes back to the shared empty long array.
         */
        public PartyPath clear() {
            this.partyid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each id is written with its own tag 8.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Used only for the empty test; the loop reads this.partyid directly.
            long[] jArr = this.partyid;
            if (jArr != null && jArr.length > 0) {
                int i = 0;
                while (true) {
                    long[] jArr2 = this.partyid;
                    if (i >= jArr2.length) {
                        break;
                    }
                    output.writeUInt64(1, jArr2[i]);
                    i++;
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo: varint bytes of every id plus one tag byte each.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long[] jArr = this.partyid;
            if (jArr == null || jArr.length <= 0) {
                return size;
            }
            int dataSize = 0;
            int i = 0;
            while (true) {
                long[] jArr2 = this.partyid;
                if (i >= jArr2.length) {
                    // Example: partyid {7, 128} costs 1 + 2 data bytes plus 2 tag bytes, 5 in all.
                    return size + dataSize + (jArr2.length * 1);
                }
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(jArr2[i]);
                i++;
            }
        }

        /**
         * Tag 8 appends unpacked ids and tag 10 appends a packed block; other tags are stored as
         * unknown.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public PartyPath mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Counts consecutive tag 8 values so the array grows once per run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    long[] jArr = this.partyid;
                    int i = jArr == null ? 0 : jArr.length;
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.partyid, 0, newArray, 0, i);
                    }
                    // Reads all counted values but the last, consuming the identical tag after
                    // each.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.partyid = newArray;
                } else if (tag == 10) {
                    // packed encoding: count the values first, then read them
                    int length = input.pushLimit(input.readRawVarint32());
                    // length holds the enclosing limit returned by pushLimit, not the block
                    // length. popLimit(length) below restores it.
                    int arrayLength2 = 0;
                    int pos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    // Back to the block start for the storing pass.
                    input.rewindToPosition(pos);
                    long[] jArr2 = this.partyid;
                    int i2 = jArr2 == null ? 0 : jArr2.length;
                    long[] newArray2 = new long[(i2 + arrayLength2)];
                    if (i2 != 0) {
                        System.arraycopy(this.partyid, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readUInt64();
                        i2++;
                    }
                    this.partyid = newArray2;
                    // Restores the enclosing limit so parsing continues after the packed block.
                    input.popLimit(length);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static PartyPath parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (PartyPath) MessageNano.mergeFrom(new PartyPath(), data);
        }

        public static PartyPath parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PartyPath().mergeFrom(input);
        }
    }
    /**
     * Message with partyid (1), staffid (2), repeated classpartyid (3), studentname (4) and
     * parentrelation (5, a string). ModParentInfo repeats it under field 104.
     */
    public static final class RelatedStudent extends ExtendableMessageNano<RelatedStudent> {
        private static volatile RelatedStudent[] _emptyArray;
        /**
         * Written unpacked; read in both unpacked (tag 24) and packed (tag 26) form.
         */
        public long[] classpartyid;
        public long partyid;
        /**
         * Both string fields must stay non-null, because equals is called on them.
         */
        public String parentrelation;

        public long staffid;
        public String studentname;

        public static RelatedStudent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RelatedStudent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RelatedStudent() {
            clear();
        }

        /**
         * Ids go back to zero, the list to the shared empty long array, and both strings to empty.
         */
        public RelatedStudent clear() {
            this.partyid = 0;
            this.staffid = 0;
            this.classpartyid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.studentname = "";
            this.parentrelation = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order, then unknown fields.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long j = this.partyid;
            if (j != 0) {
                output.writeUInt64(1, j);
            }
            long j2 = this.staffid;
            if (j2 != 0) {
                output.writeUInt64(2, j2);
            }
            // Each list element, zeros included, gets its own tag 24.
            long[] jArr = this.classpartyid;
            if (jArr != null && jArr.length > 0) {
                int i = 0;
                while (true) {
                    long[] jArr2 = this.classpartyid;
                    if (i >= jArr2.length) {
                        break;
                    }
                    output.writeUInt64(3, jArr2[i]);
                    i++;
                }
            }
            if (!this.studentname.equals("")) {
                output.writeString(4, this.studentname);
            }
            if (!this.parentrelation.equals("")) {
                output.writeString(5, this.parentrelation);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, including one tag byte per list element.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long j = this.partyid;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, j);
            }
            long j2 = this.staffid;
            if (j2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, j2);
            }
            long[] jArr = this.classpartyid;
            if (jArr != null && jArr.length > 0) {
                int dataSize = 0;
                int i = 0;
                long[] jArr2;
                while (true) {
                    jArr2 = this.classpartyid;
                    if (i >= jArr2.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(jArr2[i]);
                    i++;
                }
                // Adds the varint bytes plus one tag byte per id; tag 24 fits in one byte.
                size = size + dataSize + (jArr2.length * 1);
            }
            if (!this.studentname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.studentname);
            }
            if (!this.parentrelation.equals("")) {
                // The last field's size is added in the return itself.
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.parentrelation);
            }
            return size;
        }

        /**
         * Tags 8 and 16 set the ids, 24 and 26 append to the list, and 34 and 42 set the strings.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public RelatedStudent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.partyid = input.readUInt64();
                } else if (tag == 16) {
                    this.staffid = input.readUInt64();
                } else if (tag == 24) {
                    // Counts consecutive tag 24 values before growing the list.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    long[] jArr = this.classpartyid;
                    int i = jArr == null ? 0 : jArr.length;
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.classpartyid, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.classpartyid = newArray;
                } else if (tag == 26) {
                    // packed encoding: count the values first, then read them
                    int length = input.pushLimit(input.readRawVarint32());
                    // The line above stored the enclosing limit from pushLimit in length. Here the
                    // count starts at zero for the first pass over the packed block.
                    int arrayLength2 = 0;
                    int pos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(pos);
                    long[] jArr2 = this.classpartyid;
                    int i2 = jArr2 == null ? 0 : jArr2.length;
                    long[] newArray2 = new long[(i2 + arrayLength2)];
                    if (i2 != 0) {
                        System.arraycopy(this.classpartyid, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readUInt64();
                        i2++;
                    }
                    this.classpartyid = newArray2;
                    // Restores the enclosing limit after the packed block.
                    input.popLimit(length);
                } else if (tag == 34) {
                    this.studentname = input.readString();
                } else if (tag == 42) {
                    this.parentrelation = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static RelatedStudent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (RelatedStudent) MessageNano.mergeFrom(new RelatedStudent(), data);
        }

        public static RelatedStudent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RelatedStudent().mergeFrom(input);
        }
    }
    /**
     * Message with type (int32, 1, default 1), staffid (2), partyid (3), seq (4) and schoolid (5).
     * Only 1 and 2 are accepted for type when reading.
     */
    public static final class SchoolArchNode extends ExtendableMessageNano<SchoolArchNode> {
        private static volatile SchoolArchNode[] _emptyArray;
        public long partyid;
        public long schoolid;
        public long seq;

        public long staffid;
        /**
         * Defaults to 1 and is written only when it differs from 1. A value other than 1 or 2 set
         * in code is still written, but a reader of this class keeps it only as unknown data.
         */
        public int type;

        public static SchoolArchNode[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolArchNode[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SchoolArchNode() {
            clear();
        }

        /**
         * type starts at 1, so a missing field 1 reads back as 1.
         */
        public SchoolArchNode clear() {
            this.type = 1;
            this.staffid = 0;
            this.partyid = 0;
            this.seq = 0;
            this.schoolid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes type only if not 1, then each nonzero id, then unknown fields.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = this.type;
            if (i != 1) {
                output.writeInt32(1, i);
            }
            long j = this.staffid;
            if (j != 0) {
                output.writeUInt64(2, j);
            }
            long j2 = this.partyid;
            if (j2 != 0) {
                output.writeUInt64(3, j2);
            }
            long j3 = this.seq;
            if (j3 != 0) {
                output.writeUInt64(4, j3);
            }
            long j4 = this.schoolid;
            if (j4 != 0) {
                output.writeUInt64(5, j4);
            }
            super.writeTo(output);
        }

        /**
         * Example: type 2 and staffid 10 cost 2 + 2 = 4 bytes.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i = this.type;
            if (i != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, i);
            }
            long j = this.staffid;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, j);
            }
            long j2 = this.partyid;
            if (j2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, j2);
            }
            long j3 = this.seq;
            if (j3 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, j3);
            }
            long j4 = this.schoolid;
            if (j4 != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(5, j4);
            }
            return size;
        }

        /**
         * Tag 8 is type with enum checking; tags 16 to 40 are the four ids; other tags are stored
         * as unknown.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public SchoolArchNode mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Position just after the tag, saved so a rejected value can be read again as
                    // unknown data.
                    int pos = input.getPosition();
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                            // Only 1 and 2 are stored; any other value leaves type as it was.
                            this.type = value;
                            break;
                        default:
                            // unknown enum value is kept as an unknown field
                            input.rewindToPosition(pos);
                            // Re-reads the varint from the rewound position into unknown storage.
                            // For a varint tag its result is not needed to continue.
                            storeUnknownField(input, tag);
                            break;
                    }
                } else if (tag == 16) {
                    this.staffid = input.readUInt64();
                } else if (tag == 24) {
                    this.partyid = input.readUInt64();
                } else if (tag == 32) {
                    this.seq = input.readUInt64();
                } else if (tag == 40) {
                    this.schoolid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SchoolArchNode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchoolArchNode) MessageNano.mergeFrom(new SchoolArchNode(), data);
        }

        public static SchoolArchNode parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SchoolArchNode().mergeFrom(input);
        }
    }

  /**
   * Wrapper holding a repeated ConfirmItem list in field 1.
   */
  final class SchoolNoticeItemList2 extends ExtendableMessageNano<SchoolNoticeItemList2> {

    private static volatile SchoolNoticeItemList2[] _emptyArray;

    /**
     * Shared empty array created on first use.
     */
    public static SchoolNoticeItemList2[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SchoolNoticeItemList2[0];
          }
        }
      }
      return _emptyArray;
    }

    /** <code>repeated .ConfirmItem item_list = 1;</code> */
    public ConfirmItem[] itemList;

    public SchoolNoticeItemList2() {
      clear();
    }

    /**
     * itemList goes back to ConfirmItem's shared empty array.
     */
    public SchoolNoticeItemList2 clear() {
      itemList = ConfirmItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each non-null item costs a tag byte, a length varint and its own size, which includes its
     * ParentData entries.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (itemList != null && itemList.length > 0) {
        for (int i = 0; i < itemList.length; i++) {
          ConfirmItem element = itemList[i];
          if (element != null) {
            size +=
                CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    /**
     * Only tag 10 is known. Runs of items are appended to the existing list.
     */
    @Override
    public SchoolNoticeItemList2 mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            {
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          case 10:
            {
              // Counts consecutive tag 10 entries so the array grows once per run.
              int arrayLength =
                  WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = itemList == null ? 0 : itemList.length;
              ConfirmItem[] newArray = new ConfirmItem[i + arrayLength];
              if (i != 0) {
                System.arraycopy(itemList, 0, newArray, 0, i);
              }
              // Reads every counted item but the last, consuming the identical tag after each.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ConfirmItem();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              newArray[i] = new ConfirmItem();
              input.readMessage(newArray[i]);
              itemList = newArray;
              break;
            }
        }
      }
    }

    public static SchoolNoticeItemList2 parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      return new SchoolNoticeItemList2().mergeFrom(input);
    }

    public static SchoolNoticeItemList2 parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SchoolNoticeItemList2(), data);
    }

    /**
     * Null items are skipped; the rest go out under field 1 in array order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (itemList != null && itemList.length > 0) {
        for (int i = 0; i < itemList.length; i++) {
          ConfirmItem element = itemList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * Wrapper holding a repeated SchoolParty list in field 1.
   */
  final class SchoolPartyList extends ExtendableMessageNano<SchoolPartyList> {

    private static volatile SchoolPartyList[] _emptyArray;

    public static SchoolPartyList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SchoolPartyList[0];
          }
        }
      }
      return _emptyArray;
    }

    /** <code>repeated .NewHomeSchool.SchoolParty list = 1;</code> */
    public SchoolParty[] list;

    /**
     * Runs clear() so list starts as the shared empty array.
     */
    public SchoolPartyList() {
      clear();
    }

    /**
     * list goes back to SchoolParty's shared empty array.
     */
    public SchoolPartyList clear() {
      list = SchoolParty.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Sums the nested sizes of all non-null parties, each with its tag and length prefix.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (list != null && list.length > 0) {
        for (int i = 0; i < list.length; i++) {
          SchoolParty element = list[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    /**
     * Only tag 10 is known; each run of parties is appended after those already held.
     */
    @Override
    public SchoolPartyList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            {
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          // Counts the run, grows once, and reads each party, consuming the identical tag after
          // all but the last.
          case 10:
            {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = list == null ? 0 : list.length;
              SchoolParty[] newArray = new SchoolParty[i + arrayLength];
              if (i != 0) {
                System.arraycopy(list, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new SchoolParty();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              newArray[i] = new SchoolParty();
              input.readMessage(newArray[i]);
              list = newArray;
              break;
            }
        }
      }
    }

    public static SchoolPartyList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SchoolPartyList().mergeFrom(input);
    }

    public static SchoolPartyList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SchoolPartyList(), data);
    }

    /**
     * Writes each non-null party under field 1, then unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (list != null && list.length > 0) {
        for (int i = 0; i < list.length; i++) {
          SchoolParty element = list[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * Message with ids, counts, raw-byte names, a nested PartyPath and flags in fields 1 to 9 and 11
   * to 15, plus seq, pathName and three counts in fields 100 to 104. Field 10 is not used.
   */
  final class SchoolParty extends ExtendableMessageNano<SchoolParty> {

    /**
     * Shared empty array; SchoolPartyList.clear() uses it.
     */
    private static volatile SchoolParty[] _emptyArray;

    public static SchoolParty[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SchoolParty[0];
          }
        }
      }
      return _emptyArray;
    }

    /** <code>optional uint64 schoolid = 1;</code> */
    public long schoolid;

    /** <code>optional uint64 partyid = 2;</code> */
    public long partyid;

    /** <code>optional uint64 parentid = 3;</code> */
    public long parentid;

    /** <code>optional uint32 type = 4;</code> */
    public int type;

    /** <code>optional uint32 disp_order = 5;</code> */
    public int dispOrder;

    /** <code>optional bytes party_name = 6;</code> */
    public byte[] partyName;

    /** <code>optional uint32 create_time = 7;</code> */
    public int createTime;

    /** <code>optional .NewHomeSchool.PartyPath path = 8;</code> */
    public PartyPath path;

    /** <code>optional uint64 staffid = 9;</code> */
    public long staffid;

    /** <code>optional bool is_standard_party = 11;</code> */
    public boolean isStandardParty;

    /** <code>optional uint32 party_attr = 12;</code> */
    public int partyAttr;

    /** <code>optional bytes edit_name = 13;</code> */
    public byte[] editName;

    /** <code>optional uint64 roomid = 14;</code> */
    public long roomid;

    /** <code>optional bool auto_create_room = 15;</code> */
    public boolean autoCreateRoom;

    /** <code>optional uint64 seq = 100;</code> */
    public long seq;

    /** <code>optional bytes path_name = 101;</code> */
    public byte[] pathName;

    /** <code>optional uint32 student_count = 102;</code> */
    public int studentCount;

    /** <code>optional uint32 parent_count = 103;</code> */
    public int parentCount;

    /** <code>optional uint32 unjoined_parent_count = 104;</code> */
    public int unjoinedParentCount;

    /**
     * Distinct powers of two from 2 to 64, so any mix of them can be combined with bitwise OR and
     * tested with AND without overlap. Nothing in this class applies them to a field.
     */
    public static final int EM_CUSTOMIZE=4;
    public static final int EM_STANDARD=2;
    public static final int EM_SECTION_KINGDERGARTEN=8;
    public static final int EM_SECTION_ELEMENTAL_SCHOOL=16;
    public static final int EM_SECTION_JUNIOR_HIGH_SCHOOL=32;
    public static final int EM_SECTION_HIGH_SCHOOL=64;

    /**
     * Runs clear() so the byte fields start as the shared empty array, not null.
     */
    public SchoolParty() {
      clear();
    }

    /**
     * Numbers return to zero, flags to false, byte fields to the shared empty bytes, and path to
     * null.
     */
    public SchoolParty clear() {
      schoolid = 0L;
      partyid = 0L;
      parentid = 0L;
      type = 0;
      dispOrder = 0;
      partyName = WireFormatNano.EMPTY_BYTES;
      createTime = 0;
      // Null means absent; mergeFrom creates it on first sight of tag 66.
      path = null;
      staffid = 0L;
      isStandardParty = false;
      partyAttr = 0;
      editName = WireFormatNano.EMPTY_BYTES;
      roomid = 0L;
      autoCreateRoom = false;
      seq = 0L;
      pathName = WireFormatNano.EMPTY_BYTES;
      studentCount = 0;
      parentCount = 0;
      unjoinedParentCount = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Mirrors writeTo field by field. Fields 100 to 104 carry two-byte tags, which the size
     * helpers count.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (schoolid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, schoolid);
      }
      if (partyid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, partyid);
      }
      if (parentid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, parentid);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, type);
      }
      if (dispOrder != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, dispOrder);
      }
      // Byte fields must stay non-null. Arrays.equals treats null as different from the empty
      // array, so a null would reach the size and write helpers.
      if (!Arrays.equals(partyName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, partyName);
      }
      if (createTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, createTime);
      }
      // A present but empty path still costs a tag and a zero length byte.
      if (path != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, path);
      }
      if (staffid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(9, staffid);
      }
      if (isStandardParty != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(11, isStandardParty);
      }
      if (partyAttr != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(12, partyAttr);
      }
      if (!Arrays.equals(editName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, editName);
      }
      if (roomid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(14, roomid);
      }
      if (autoCreateRoom != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(15, autoCreateRoom);
      }
      // Example: seq 1 costs 3 bytes, two for tag 800 and one for the value.
      if (seq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(100, seq);
      }
      if (!Arrays.equals(pathName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(101, pathName);
      }
      if (studentCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(102, studentCount);
      }
      if (parentCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(103, parentCount);
      }
      if (unjoinedParentCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(104, unjoinedParentCount);
      }
      return size;
    }

    /**
     * Tags are field << 3 | wire type: 8 to 24 are the three ids, 50 partyName, 66 path, 72
     * staffid, 88 isStandardParty, 96 partyAttr, 106 editName, 112 roomid and 120 autoCreateRoom.
     * 800 to 832 are fields 100 to 104. A field 10, if present, is stored as unknown.
     */
    @Override
    public SchoolParty mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            {
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          case 8:
            {
              schoolid = input.readUInt64();
              break;
            }
          case 16:
            {
              partyid = input.readUInt64();
              break;
            }
          case 24:
            {
              parentid = input.readUInt64();
              break;
            }
          case 32:
            {
              type = input.readUInt32();
              break;
            }
          case 40:
            {
              dispOrder = input.readUInt32();
              break;
            }
          // Tag 50 is field 6 read as raw bytes.
          case 50:
            {
              partyName = input.readBytes();
              break;
            }
          case 56:
            {
              createTime = input.readUInt32();
              break;
            }
          case 66:
            {
              // A repeated tag 66 merges into the same PartyPath, so its id list grows instead of
              // being replaced.
              if (path == null) {
                path = new PartyPath();
              }
              input.readMessage(path);
              break;
            }
          case 72:
            {
              staffid = input.readUInt64();
              break;
            }
          case 88:
            {
              isStandardParty = input.readBool();
              break;
            }
          case 96:
            {
              partyAttr = input.readUInt32();
              break;
            }
          case 106:
            {
              editName = input.readBytes();
              break;
            }
          case 112:
            {
              roomid = input.readUInt64();
              break;
            }
          case 120:
            {
              autoCreateRoom = input.readBool();
              break;
            }
          // Tag 800 is (100 << 3) | 0, the seq varint.
          case 800:
            {
              seq = input.readUInt64();
              break;
            }
          case 810:
            {
              pathName = input.readBytes();
              break;
            }
          case 816:
            {
              studentCount = input.readUInt32();
              break;
            }
          case 824:
            {
              parentCount = input.readUInt32();
              break;
            }
          case 832:
            {
              unjoinedParentCount = input.readUInt32();
              break;
            }
        }
      }
    }

    public static SchoolParty parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SchoolParty().mergeFrom(input);
    }

    public static SchoolParty parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SchoolParty(), data);
    }

    /**
     * Writes all known fields in ascending field order, each only when non-default, then unknown
     * fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (schoolid != 0L) {
        output.writeUInt64(1, schoolid);
      }
      if (partyid != 0L) {
        output.writeUInt64(2, partyid);
      }
      if (parentid != 0L) {
        output.writeUInt64(3, parentid);
      }
      if (type != 0) {
        output.writeUInt32(4, type);
      }
      if (dispOrder != 0) {
        output.writeUInt32(5, dispOrder);
      }
      if (!Arrays.equals(partyName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, partyName);
      }
      if (createTime != 0) {
        output.writeUInt32(7, createTime);
      }
      // The nested path is written with a length prefix taken from the size computed earlier for
      // it.
      if (path != null) {
        output.writeMessage(8, path);
      }
      if (staffid != 0L) {
        output.writeUInt64(9, staffid);
      }
      if (isStandardParty != false) {
        output.writeBool(11, isStandardParty);
      }
      if (partyAttr != 0) {
        output.writeUInt32(12, partyAttr);
      }
      if (!Arrays.equals(editName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, editName);
      }
      if (roomid != 0L) {
        output.writeUInt64(14, roomid);
      }
      if (autoCreateRoom != false) {
        output.writeBool(15, autoCreateRoom);
      }
      if (seq != 0L) {
        output.writeUInt64(100, seq);
      }
      if (!Arrays.equals(pathName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(101, pathName);
      }
      if (studentCount != 0) {
        output.writeUInt32(102, studentCount);
      }
      if (parentCount != 0) {
        output.writeUInt32(103, parentCount);
      }
      if (unjoinedParentCount != 0) {
        output.writeUInt32(104, unjoinedParentCount);
      }
      super.writeTo(output);
    }
  }

  /**
   * Pairs an optional SchoolParty in field 1 with an optional Common.UserInfo in field 2.
   */
  final class SchoolPartyUserInfoPair extends ExtendableMessageNano<SchoolPartyUserInfoPair> {

    private static volatile SchoolPartyUserInfoPair[] _emptyArray;

    /**
     * Shared empty array, used by SchoolPartyUserInfoPairList.clear().
     */
    public static SchoolPartyUserInfoPair[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SchoolPartyUserInfoPair[0];
          }
        }
      }
      return _emptyArray;
    }

    /** <code>optional .NewHomeSchool.SchoolParty party = 1;</code> */
    public SchoolParty party;

    /** <code>optional .Common.UserInfo member = 2;</code> */
    public Common.UserInfo member;

    public SchoolPartyUserInfoPair() {
      clear();
    }

    /**
     * Both nested messages go back to null, meaning absent.
     */
    public SchoolPartyUserInfoPair clear() {
      party = null;
      member = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each present message costs a tag byte, a length varint and its own size.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (party != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, party);
      }
      if (member != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, member);
      }
      return size;
    }

    /**
     * Tags 10 and 18 merge into the party and the member, creating them when null.
     */
    @Override
    public SchoolPartyUserInfoPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            {
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          case 10:
            {
              if (party == null) {
                party = new SchoolParty();
              }
              input.readMessage(party);
              break;
            }
          case 18:
            {
              // A second tag 18 merges into the existing member rather than replacing it.
              if (member == null) {
                member = new Common.UserInfo();
              }
              input.readMessage(member);
              break;
            }
        }
      }
    }

    public static SchoolPartyUserInfoPair parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new SchoolPartyUserInfoPair().mergeFrom(input);
    }

    public static SchoolPartyUserInfoPair parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SchoolPartyUserInfoPair(), data);
    }

    /**
     * Writes the party, then the member, each only if non-null.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (party != null) {
        output.writeMessage(1, party);
      }
      if (member != null) {
        output.writeMessage(2, member);
      }
      super.writeTo(output);
    }
  }

    /**
     * Wrapper holding a repeated SchoolPartyUserInfoPair list in field 1.
     */
    public static final class SchoolPartyUserInfoPairList extends ExtendableMessageNano<SchoolPartyUserInfoPairList> {
        private static volatile SchoolPartyUserInfoPairList[] _emptyArray;
        /**
         * Null entries are allowed in memory and skipped on output.
         */
        public SchoolPartyUserInfoPair[] list;

        public SchoolPartyUserInfoPairList() {
            clear();
        }

        public static SchoolPartyUserInfoPairList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserInfoPairList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchoolPartyUserInfoPairList parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SchoolPartyUserInfoPairList().mergeFrom(codedInputByteBufferNano);
        }

        public static SchoolPartyUserInfoPairList parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SchoolPartyUserInfoPairList) MessageNano.mergeFrom(new SchoolPartyUserInfoPairList(), bytes);
        }

        /**
         * list goes back to the element type's shared empty array.
         */
        public SchoolPartyUserInfoPairList clear() {
            this.list = SchoolPartyUserInfoPair.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums each non-null pair's message size with its tag and length prefix.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // Used for the empty test; the loop below rereads this.list on each pass, which
            // behaves like a plain loop over the array.
            SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr = this.list;
            if (schoolPartyUserInfoPairArr != null && schoolPartyUserInfoPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr2 = this.list;
                    if (i >= schoolPartyUserInfoPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserInfoPair schoolPartyUserInfoPair = schoolPartyUserInfoPairArr2[i];
                    if (schoolPartyUserInfoPair != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, schoolPartyUserInfoPair);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        /**
         * Only tag 10 is known; runs of pairs are appended after existing ones.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public SchoolPartyUserInfoPairList mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Counts the unbroken run of tag 10 entries, including this one.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr = this.list;
                    // length starts as the existing count and is then used as the write index for
                    // new entries.
                    int length = schoolPartyUserInfoPairArr == null ? 0 : schoolPartyUserInfoPairArr.length;
                    SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr2 = new SchoolPartyUserInfoPair[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.list, 0, schoolPartyUserInfoPairArr2, 0, length);
                    }
                    // Reads all counted pairs but the last, consuming the identical tag after
                    // each.
                    while (length < schoolPartyUserInfoPairArr2.length - 1) {
                        schoolPartyUserInfoPairArr2[length] = new SchoolPartyUserInfoPair();
                        codedInputByteBufferNano.readMessage(schoolPartyUserInfoPairArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    schoolPartyUserInfoPairArr2[length] = new SchoolPartyUserInfoPair();
                    codedInputByteBufferNano.readMessage(schoolPartyUserInfoPairArr2[length]);
                    this.list = schoolPartyUserInfoPairArr2;
                }
            }
        }

        /**
         * Writes each non-null pair under field 1, then unknown fields.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr = this.list;
            if (schoolPartyUserInfoPairArr != null && schoolPartyUserInfoPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserInfoPair[] schoolPartyUserInfoPairArr2 = this.list;
                    if (i >= schoolPartyUserInfoPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserInfoPair schoolPartyUserInfoPair = schoolPartyUserInfoPairArr2[i];
                    if (schoolPartyUserInfoPair != null) {
                        codedOutputByteBufferNano.writeMessage(1, schoolPartyUserInfoPair);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Wrapper holding a repeated SchoolPartyUserInfoVecPair list in field 1. Each element carries
     * a party and a list of members.
     */
    public static final class SchoolPartyUserInfoPairVecList extends ExtendableMessageNano<SchoolPartyUserInfoPairVecList> {
        private static volatile SchoolPartyUserInfoPairVecList[] _emptyArray;
        /**
         * Null entries are skipped when sizing and writing.
         */
        public SchoolPartyUserInfoVecPair[] list;

        public SchoolPartyUserInfoPairVecList() {
            clear();
        }

        public static SchoolPartyUserInfoPairVecList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserInfoPairVecList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchoolPartyUserInfoPairVecList parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SchoolPartyUserInfoPairVecList().mergeFrom(codedInputByteBufferNano);
        }

        public static SchoolPartyUserInfoPairVecList parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SchoolPartyUserInfoPairVecList) MessageNano.mergeFrom(new SchoolPartyUserInfoPairVecList(), bytes);
        }

        /**
         * list goes back to SchoolPartyUserInfoVecPair's shared empty array.
         */
        public SchoolPartyUserInfoPairVecList clear() {
            this.list = SchoolPartyUserInfoVecPair.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each element's size already includes all of its members, so this sum covers the whole
         * tree.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr = this.list;
            if (schoolPartyUserInfoVecPairArr != null && schoolPartyUserInfoVecPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr2 = this.list;
                    if (i >= schoolPartyUserInfoVecPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserInfoVecPair schoolPartyUserInfoVecPair = schoolPartyUserInfoVecPairArr2[i];
                    if (schoolPartyUserInfoVecPair != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, schoolPartyUserInfoVecPair);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        /**
         * Tag 10 appends a run of elements; other tags are stored as unknown.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public SchoolPartyUserInfoPairVecList mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Counts the run before growing the array, so each run costs one allocation.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr = this.list;
                    int length = schoolPartyUserInfoVecPairArr == null ? 0 : schoolPartyUserInfoVecPairArr.length;
                    SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr2 = new SchoolPartyUserInfoVecPair[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.list, 0, schoolPartyUserInfoVecPairArr2, 0, length);
                    }
                    while (length < schoolPartyUserInfoVecPairArr2.length - 1) {
                        schoolPartyUserInfoVecPairArr2[length] = new SchoolPartyUserInfoVecPair();
                        codedInputByteBufferNano.readMessage(schoolPartyUserInfoVecPairArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    schoolPartyUserInfoVecPairArr2[length] = new SchoolPartyUserInfoVecPair();
                    codedInputByteBufferNano.readMessage(schoolPartyUserInfoVecPairArr2[length]);
                    this.list = schoolPartyUserInfoVecPairArr2;
                }
            }
        }

        /**
         * Writes each non-null element under field 1 in array order.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr = this.list;
            if (schoolPartyUserInfoVecPairArr != null && schoolPartyUserInfoVecPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserInfoVecPair[] schoolPartyUserInfoVecPairArr2 = this.list;
                    if (i >= schoolPartyUserInfoVecPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserInfoVecPair schoolPartyUserInfoVecPair = schoolPartyUserInfoVecPairArr2[i];
                    if (schoolPartyUserInfoVecPair != null) {
                        codedOutputByteBufferNano.writeMessage(1, schoolPartyUserInfoVecPair);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Field 1 is an optional party and field 2 is a repeated list of WwUser.User members.
     */
    public static final class SchoolPartyUserInfoVecPair extends ExtendableMessageNano<SchoolPartyUserInfoVecPair> {
        /**
         * Shared empty array, used by SchoolPartyUserInfoPairVecList.clear().
         */
        private static volatile SchoolPartyUserInfoVecPair[] _emptyArray;
        /**
         * Entries may be null in memory; null entries are skipped when sizing and writing.
         */
        public WwUser.User[] member;
        /**
         * Null means absent; created on first sight of tag 10.
         */
        public SchoolParty party;

        public SchoolPartyUserInfoVecPair() {
            clear();
        }

        public static SchoolPartyUserInfoVecPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserInfoVecPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchoolPartyUserInfoVecPair parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SchoolPartyUserInfoVecPair().mergeFrom(codedInputByteBufferNano);
        }

        public static SchoolPartyUserInfoVecPair parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SchoolPartyUserInfoVecPair) MessageNano.mergeFrom(new SchoolPartyUserInfoVecPair(), bytes);
        }

        /**
         * party becomes null and member the shared empty array of its element type.
         */
        public SchoolPartyUserInfoVecPair clear() {
            this.party = null;
            this.member = WwUser.User.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds the party's nested size when present, then each non-null member with its tag and
         * length prefix.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            SchoolParty schoolParty = this.party;
            if (schoolParty != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, schoolParty);
            }
            WwUser.User[] userArr = this.member;
            if (userArr != null && userArr.length > 0) {
                int i = 0;
                while (true) {
                    WwUser.User[] userArr2 = this.member;
                    if (i >= userArr2.length) {
                        break;
                    }
                    WwUser.User user = userArr2[i];
                    if (user != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, user);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        /**
         * Tag 10 merges into the party, tag 18 appends a run of members, and anything else is
         * stored as unknown.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public SchoolPartyUserInfoVecPair mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    // A repeated tag 10 merges into the existing party rather than replacing it.
                    if (this.party == null) {
                        this.party = new SchoolParty();
                    }
                    codedInputByteBufferNano.readMessage(this.party);
                } else if (readTag != 18) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Counts consecutive member entries so the array grows once per run.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    WwUser.User[] userArr = this.member;
                    int length = userArr == null ? 0 : userArr.length;
                    WwUser.User[] userArr2 = new WwUser.User[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.member, 0, userArr2, 0, length);
                    }
                    while (length < userArr2.length - 1) {
                        userArr2[length] = new WwUser.User();
                        codedInputByteBufferNano.readMessage(userArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    userArr2[length] = new WwUser.User();
                    codedInputByteBufferNano.readMessage(userArr2[length]);
                    this.member = userArr2;
                }
            }
        }

        /**
         * Writes the party first, then each non-null member under field 2.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SchoolParty schoolParty = this.party;
            if (schoolParty != null) {
                codedOutputByteBufferNano.writeMessage(1, schoolParty);
            }
            WwUser.User[] userArr = this.member;
            if (userArr != null && userArr.length > 0) {
                int i = 0;
                while (true) {
                    WwUser.User[] userArr2 = this.member;
                    if (i >= userArr2.length) {
                        break;
                    }
                    WwUser.User user = userArr2[i];
                    if (user != null) {
                        codedOutputByteBufferNano.writeMessage(2, user);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Pairs an optional SchoolParty in field 1 with a single optional WwUser.User in field 2.
     */
    public static final class SchoolPartyUserPair extends ExtendableMessageNano<SchoolPartyUserPair> {
        private static volatile SchoolPartyUserPair[] _emptyArray;
        /**
         * Both fields are null when absent and created on demand by mergeFrom.
         */
        public SchoolParty party;
        public WwUser.User user;

        public SchoolPartyUserPair() {
            clear();
        }

        public static SchoolPartyUserPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchoolPartyUserPair parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SchoolPartyUserPair().mergeFrom(codedInputByteBufferNano);
        }

        public static SchoolPartyUserPair parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SchoolPartyUserPair) MessageNano.mergeFrom(new SchoolPartyUserPair(), bytes);
        }

        /**
         * Both nested messages go back to null.
         */
        public SchoolPartyUserPair clear() {
            this.party = null;
            this.user = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums the two nested sizes when present, each with its tag and length prefix.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            SchoolParty schoolParty = this.party;
            if (schoolParty != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, schoolParty);
            }
            WwUser.User user = this.user;
            // The user's size is added only when the user is present.
            return user != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, user) : computeSerializedSize;
        }

        /**
         * Tag 10 merges into the party and tag 18 into the user; anything else is stored as
         * unknown.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public SchoolPartyUserPair mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    if (this.party == null) {
                        this.party = new SchoolParty();
                    }
                    codedInputByteBufferNano.readMessage(this.party);
                } else if (readTag != 18) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // A repeated tag 18 merges into the existing user instead of replacing it.
                    if (this.user == null) {
                        this.user = new WwUser.User();
                    }
                    codedInputByteBufferNano.readMessage(this.user);
                }
            }
        }

        /**
         * Writes the party, then the user, each only if non-null.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SchoolParty schoolParty = this.party;
            if (schoolParty != null) {
                codedOutputByteBufferNano.writeMessage(1, schoolParty);
            }
            WwUser.User user = this.user;
            if (user != null) {
                codedOutputByteBufferNano.writeMessage(2, user);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Wrapper holding a repeated SchoolPartyUserPair list in field 1.
     */
    public static final class SchoolPartyUserPairList extends ExtendableMessageNano<SchoolPartyUserPairList> {
        private static volatile SchoolPartyUserPairList[] _emptyArray;
        public SchoolPartyUserPair[] list;

        public SchoolPartyUserPairList() {
            clear();
        }

        public static SchoolPartyUserPairList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPartyUserPairList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchoolPartyUserPairList parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SchoolPartyUserPairList().mergeFrom(codedInputByteBufferNano);
        }

        public static SchoolPartyUserPairList parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SchoolPartyUserPairList) MessageNano.mergeFrom(new SchoolPartyUserPairList(), bytes);
        }

        /**
         * list goes back to SchoolPartyUserPair's shared empty array.
         */
        public SchoolPartyUserPairList clear() {
            this.list = SchoolPartyUserPair.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums the nested sizes of all non-null pairs.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            SchoolPartyUserPair[] schoolPartyUserPairArr = this.list;
            if (schoolPartyUserPairArr != null && schoolPartyUserPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserPair[] schoolPartyUserPairArr2 = this.list;
                    if (i >= schoolPartyUserPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserPair schoolPartyUserPair = schoolPartyUserPairArr2[i];
                    if (schoolPartyUserPair != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, schoolPartyUserPair);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        /**
         * Only tag 10 is known; each run of pairs is appended after those already held.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public SchoolPartyUserPairList mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Counts the run, grows once, then reads each pair, consuming the identical
                    // tag after all but the last.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    SchoolPartyUserPair[] schoolPartyUserPairArr = this.list;
                    int length = schoolPartyUserPairArr == null ? 0 : schoolPartyUserPairArr.length;
                    SchoolPartyUserPair[] schoolPartyUserPairArr2 = new SchoolPartyUserPair[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.list, 0, schoolPartyUserPairArr2, 0, length);
                    }
                    while (length < schoolPartyUserPairArr2.length - 1) {
                        schoolPartyUserPairArr2[length] = new SchoolPartyUserPair();
                        codedInputByteBufferNano.readMessage(schoolPartyUserPairArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    schoolPartyUserPairArr2[length] = new SchoolPartyUserPair();
                    codedInputByteBufferNano.readMessage(schoolPartyUserPairArr2[length]);
                    this.list = schoolPartyUserPairArr2;
                }
            }
        }

        /**
         * Writes each non-null pair under field 1, then unknown fields.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SchoolPartyUserPair[] schoolPartyUserPairArr = this.list;
            if (schoolPartyUserPairArr != null && schoolPartyUserPairArr.length > 0) {
                int i = 0;
                while (true) {
                    SchoolPartyUserPair[] schoolPartyUserPairArr2 = this.list;
                    if (i >= schoolPartyUserPairArr2.length) {
                        break;
                    }
                    SchoolPartyUserPair schoolPartyUserPair = schoolPartyUserPairArr2[i];
                    if (schoolPartyUserPair != null) {
                        codedOutputByteBufferNano.writeMessage(1, schoolPartyUserPair);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Message with an optional SchoolParty (1), an optional Common.UserInfo (2), nodeType (int32,
     * 3, default 1), isDelete (4) and seq (5).
     */
    final class SchoolPatch extends ExtendableMessageNano<SchoolPatch> {
        private static volatile SchoolPatch[] _emptyArray;
        public boolean isDelete;
        public Common.UserInfo member;
        /**
         * Defaults to 1 and is written only when not 1. Reading accepts only 1 and 2, as in
         * SchoolArchNode.type.
         */
        public int nodeType;
        public SchoolParty party;
        /**
         * Zero means absent on the wire.
         */
        public long seq;

        public static SchoolPatch[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPatch[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SchoolPatch() {
            clear();
        }

        /**
         * Nested messages go back to null, nodeType to 1, isDelete to false and seq to zero.
         */
        public SchoolPatch clear() {
            this.party = null;
            this.member = null;
            this.nodeType = 1;
            this.isDelete = false;
            this.seq = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Mirrors writeTo, with nodeType counted only when it differs from 1.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.party != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.party);
            }
            if (this.member != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.member);
            }
            if (this.nodeType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.nodeType);
            }
            // A true flag costs two bytes: tag 32 and value 1.
            if (this.isDelete) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isDelete);
            }
            if (this.seq != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(5, this.seq);
            }
            return size;
        }

        /**
         * Tags 10 and 18 merge nested messages, tag 24 is nodeType with enum checking, and tags 32
         * and 40 set the flag and seq.
         */
        public SchoolPatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.party == null) {
                        this.party = new SchoolParty();
                    }
                    input.readMessage(this.party);
                } else if (tag == 18) {
                    if (this.member == null) {
                        this.member = new Common.UserInfo();
                    }
                    input.readMessage(this.member);
                } else if (tag == 24) {
                    // Saves the position just after the tag so a rejected value can be re-read as
                    // unknown data.
                    int position = input.getPosition();
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                            // Only 1 and 2 are stored; other values leave nodeType unchanged.
                            this.nodeType = value;
                            break;
                        default:
                            // Unknown enum value: keep it as an unknown field
                            input.rewindToPosition(position);
                            // Re-reads the rewound varint into unknown storage. For a varint tag
                            // its result is not needed to continue.
                            storeUnknownField(input, tag);
                            break;
                    }
                } else if (tag == 32) {
                    this.isDelete = input.readBool();
                } else if (tag == 40) {
                    this.seq = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Writes fields 1 to 5 in order, each only if non-default, then unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.party != null) {
                output.writeMessage(1, this.party);
            }
            if (this.member != null) {
                output.writeMessage(2, this.member);
            }
            if (this.nodeType != 1) {
                output.writeInt32(3, this.nodeType);
            }
            if (this.isDelete) {
                output.writeBool(4, this.isDelete);
            }
            if (this.seq != 0) {
                output.writeUInt64(5, this.seq);
            }
            super.writeTo(output);
        }

        public static SchoolPatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchoolPatch) MessageNano.mergeFrom(new SchoolPatch(), data);
        }

        public static SchoolPatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SchoolPatch().mergeFrom(input);
        }
    }

    /**
     * Request carrying a uint64 roomid in field 1 and the autoNotifyJoin flag in field 2.
     */
    final class SetAutoNotifyJoinReq extends ExtendableMessageNano<SetAutoNotifyJoinReq> {
        private static volatile SetAutoNotifyJoinReq[] _emptyArray;
        /**
         * Written only when true, so false and absent look the same.
         */
        public boolean autoNotifyJoin;
        public long roomid;

        public static SetAutoNotifyJoinReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetAutoNotifyJoinReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetAutoNotifyJoinReq() {
            clear();
        }

        /**
         * Resets roomid to zero and the flag to false.
         */
        public SetAutoNotifyJoinReq clear() {
            this.roomid = 0L;
            this.autoNotifyJoin = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: roomid 300 with the flag true costs 3 + 2 = 5 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
            }
            if (this.autoNotifyJoin) {
                return size + CodedOutputByteBufferNano.computeBoolSize(2, this.autoNotifyJoin);
            }
            return size;
        }

        /**
         * Tag 8 sets roomid and tag 16 the flag; other tags are stored as unknown.
         */
        public SetAutoNotifyJoinReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.roomid = input.readUInt64();
                } else if (tag == 16) {
                    this.autoNotifyJoin = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Writes roomid, then the flag, then unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomid != 0) {
                output.writeUInt64(1, this.roomid);
            }
            if (this.autoNotifyJoin) {
                output.writeBool(2, this.autoNotifyJoin);
            }
            super.writeTo(output);
        }

        public static SetAutoNotifyJoinReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SetAutoNotifyJoinReq) MessageNano.mergeFrom(new SetAutoNotifyJoinReq(), data);
        }

        public static SetAutoNotifyJoinReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetAutoNotifyJoinReq().mergeFrom(input);
        }
    }

    /**
     * Response with no known fields. Its inherited writeTo and size methods handle only the
     * unknown fields kept from parsing.
     */
    final class SetAutoNotifyJoinResp extends ExtendableMessageNano<SetAutoNotifyJoinResp> {
        private static volatile SetAutoNotifyJoinResp[] _emptyArray;

        public static SetAutoNotifyJoinResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetAutoNotifyJoinResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetAutoNotifyJoinResp() {
            clear();
        }

        /**
         * Only base-class state is reset.
         */
        public SetAutoNotifyJoinResp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Every nonzero tag is handed to unknown storage. The loop ends at end of input, or when
         * storage returns false.
         */
        public SetAutoNotifyJoinResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(input, tag));
            return this;
        }

        public static SetAutoNotifyJoinResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SetAutoNotifyJoinResp) MessageNano.mergeFrom(new SetAutoNotifyJoinResp(), data);
        }

        public static SetAutoNotifyJoinResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetAutoNotifyJoinResp().mergeFrom(input);
        }
    }

    /**
     * Message with staffid (1), studentname (2), repeated addClasspartyids (3), repeated
     * delClasspartyids (4) and partyid (100). Both lists are written unpacked and read in either
     * form.
     */
    final class StudentInfo extends ExtendableMessageNano<StudentInfo> {
        private static volatile StudentInfo[] _emptyArray;
        /**
         * Tags 24 (unpacked) and 26 (packed) both append here.
         */
        public long[] addClasspartyids;
        /**
         * Tags 32 (unpacked) and 34 (packed) both append here.
         */
        public long[] delClasspartyids;
        /**
         * Field 100, so its tag 800 takes two bytes.
         */
        public long partyid;
        public long staffid;
        public String studentname;

        public static StudentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StudentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StudentInfo() {
            clear();
        }

        /**
         * Ids go back to zero, studentname to empty, and both lists to the shared empty long
         * array.
         */
        public StudentInfo clear() {
            this.staffid = 0L;
            this.studentname = "";
            this.addClasspartyids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.delClasspartyids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.partyid = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Mirrors writeTo. Each list costs its varint bytes plus one tag byte per element, because
         * tags 24 and 32 fit in one byte.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.staffid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.staffid);
            }
            if (!this.studentname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.studentname);
            }
            if (this.addClasspartyids != null && this.addClasspartyids.length > 0) {
                int dataSize = 0;
                for (long element : this.addClasspartyids) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                // Example: addClasspartyids {1, 300} adds 3 data bytes and 2 tag bytes.
                size = (size + dataSize) + (this.addClasspartyids.length * 1);
            }
            if (this.delClasspartyids != null && this.delClasspartyids.length > 0) {
                int dataSize2 = 0;
                for (long element2 : this.delClasspartyids) {
                    dataSize2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element2);
                }
                size = (size + dataSize2) + (this.delClasspartyids.length * 1);
            }
            // partyid uses computeUInt64Size(100, ...), which includes the two-byte tag.
            if (this.partyid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(100, this.partyid);
            }
            return size;
        }

        /**
         * Tags 8 and 18 set the single fields, 24 and 26 append to addClasspartyids, 32 and 34
         * append to delClasspartyids, and 800 sets partyid.
         */
        public StudentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Declared once per pass and reused as counter and index across the branches
                // below.
                int i;
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.staffid = input.readUInt64();
                } else if (tag == 18) {
                    this.studentname = input.readString();
                } else if (tag == 24) {
                    // Counts the run of consecutive tag 24 values before growing the list.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i2 = this.addClasspartyids == null ? 0 : this.addClasspartyids.length;
                    long[] newArray = new long[(arrayLength + i2)];
                    if (i2 != 0) {
                        System.arraycopy(this.addClasspartyids, 0, newArray, 0, i2);
                    }
                    // i starts at the existing length and fills new slots up to the last; the last
                    // is read below without a following readTag.
                    for (i = i2; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt64();
                    this.addClasspartyids = newArray;
                } else if (tag == 26) {
                    // Packed encoding: count the values first, then read them
                    int length = input.pushLimit(input.readRawVarint32());
                    // arrayLength2 holds the block's start position, not a count; i does the
                    // counting.
                    int arrayLength2 = input.getPosition();
                    i = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        i++;
                    }
                    // Rewinds to the block start for the storing pass.
                    input.rewindToPosition(arrayLength2);
                    int i3 = this.addClasspartyids == null ? 0 : this.addClasspartyids.length;
                    long[] newArray2 = new long[(i + i3)];
                    if (i3 != 0) {
                        System.arraycopy(this.addClasspartyids, 0, newArray2, 0, i3);
                    }
                    for (i = i3; i < newArray2.length; i++) {
                        newArray2[i] = input.readUInt64();
                    }
                    this.addClasspartyids = newArray2;
                    // Restores the enclosing limit saved by pushLimit.
                    input.popLimit(length);
                } else if (tag == 32) {
                    // Tag 32 is field 4 unpacked, handled with the same run counting as field 3.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                    int i4 = this.delClasspartyids == null ? 0 : this.delClasspartyids.length;
                    long[] newArray1 = new long[(arrayLength3 + i4)];
                    if (i4 != 0) {
                        System.arraycopy(this.delClasspartyids, 0, newArray1, 0, i4);
                    }
                    for (i = i4; i < newArray1.length - 1; i++) {
                        newArray1[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray1[i] = input.readUInt64();
                    this.delClasspartyids = newArray1;
                } else if (tag == 34) {
                    // Stores the enclosing limit for field 4's packed block, to be restored by
                    // popLimit afterwards.
                    int length2 = input.pushLimit(input.readRawVarint32());
                    // As with arrayLength2, this holds a position rather than a count.
                    int arrayLength4 = input.getPosition();
                    i = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        i++;
                    }
                    input.rewindToPosition(arrayLength4);
                    int i5 = this.delClasspartyids == null ? 0 : this.delClasspartyids.length;
                    long[] newArray12 = new long[(i + i5)];
                    if (i5 != 0) {
                        System.arraycopy(this.delClasspartyids, 0, newArray12, 0, i5);
                    }
                    for (i = i5; i < newArray12.length; i++) {
                        newArray12[i] = input.readUInt64();
                    }
                    this.delClasspartyids = newArray12;
                    input.popLimit(length2);
                } else if (tag == 800) {
                    // Tag 800 is field 100 with wire type 0.
                    this.partyid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Writes fields 1 and 2, then every id of both lists with its own tag, then field 100,
         * then unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.staffid != 0) {
                output.writeUInt64(1, this.staffid);
            }
            if (!this.studentname.equals("")) {
                output.writeString(2, this.studentname);
            }
            // Zero ids inside a list are written like any other value.
            if (this.addClasspartyids != null && this.addClasspartyids.length > 0) {
                for (int i = 0; i < this.addClasspartyids.length; i++) {
                    output.writeUInt64(3, this.addClasspartyids[i]);
                }
            }
            if (this.delClasspartyids != null && this.delClasspartyids.length > 0) {
                for (int i2 = 0; i2 < this.delClasspartyids.length; i2++) {
                    output.writeUInt64(4, this.delClasspartyids[i2]);
                }
            }
            if (this.partyid != 0) {
                output.writeUInt64(100, this.partyid);
            }
            super.writeTo(output);
        }

        public static StudentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StudentInfo) MessageNano.mergeFrom(new StudentInfo(), data);
        }

        public static StudentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StudentInfo().mergeFrom(input);
        }
    }

    /**
     * Message holding a repeated string list in field 1.
     */
    final class SubjectList extends ExtendableMessageNano<SubjectList> {
        private static volatile SubjectList[] _emptyArray;
        /**
         * Entries may be null in memory; null entries are skipped when sizing and writing.
         */
        public String[] subjectnames;

        public static SubjectList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubjectList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubjectList() {
            clear();
        }

        /**
         * subjectnames goes back to WireFormatNano's shared empty string array.
         */
        public SubjectList clear() {
            this.subjectnames = WireFormatNano.EMPTY_STRING_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Returns the base size at once when the list is empty. Otherwise it counts only non-null
         * strings.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.subjectnames == null || this.subjectnames.length <= 0) {
                return size;
            }
            // dataCount counts the non-null entries, each of which gets one tag byte in writeTo.
            int dataCount = 0;
            int dataSize = 0;
            for (String element : this.subjectnames) {
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Example: {"ab", null} gives 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
            return (size + dataSize) + (dataCount * 1);
        }

        /**
         * Only tag 10 is known; runs of strings are appended after existing ones.
         */
        public SubjectList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Counts the run of consecutive tag 10 strings so the array grows once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.subjectnames == null ? 0 : this.subjectnames.length;
                    String[] newArray = new String[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.subjectnames, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    // Reads the last counted string without a following readTag, leaving the next
                    // tag for the outer loop.
                    newArray[i] = input.readString();
                    this.subjectnames = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Writes each non-null string under field 1, in array order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.subjectnames != null && this.subjectnames.length > 0) {
                for (int i = 0; i < this.subjectnames.length; i++) {
                    String element = this.subjectnames[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        public static SubjectList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SubjectList) MessageNano.mergeFrom(new SubjectList(), data);
        }

        public static SubjectList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubjectList().mergeFrom(input);
        }
    }
}
