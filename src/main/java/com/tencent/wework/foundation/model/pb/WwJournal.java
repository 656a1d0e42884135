/*
 * Defines the journal wire messages as protobuf nano classes nested in one interface, each with
 * public fields, a clear() reset and the writeTo, computeSerializedSize and mergeFrom trio that
 * the nano runtime drives. To encode, the runtime first asks computeSerializedSize for the length,
 * then calls writeTo, which emits only what is set: non-default scalars, non-null children and
 * non-empty lists. To decode, a parseFrom factory starts from cleared defaults and mergeFrom loops
 * over tags until input ends, overwriting scalars, merging into child messages and appending to
 * repeated fields. Request and response messages nest JournalEntry, summary and template-rule
 * messages as length-delimited children. Each class also keeps a lazily built shared zero-length
 * array of its own type, which serves as the default value for repeated fields of that type.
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
 * Protobuf nano messages of WwJournal. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface WwJournal {

  /**
   * Carries an int32 retcode as field 1 and a byte string retmsg as field 2; both are left off the
   * wire when they hold 0 and an empty array, so a default instance encodes to zero bytes of its
   * own.
   */
  public static final class CheckSysJournalTemplateResp extends ExtendableMessageNano<CheckSysJournalTemplateResp> {
    /**
     * Shared zero-length array handed out by emptyArray(); it is volatile so the double-checked
     * initialisation below publishes the fully built array to every thread.
     */
    private static volatile CheckSysJournalTemplateResp[] _emptyArray;
    public int retcode;
    public byte[] retmsg;

    /**
     * Builds the empty array at most once: the unlocked null test avoids taking the runtime-wide
     * lock after the first call, and the second test under the lock stops two racing threads from
     * each allocating one. Callers share the returned array, so it must never be written into.
     */
    public static CheckSysJournalTemplateResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckSysJournalTemplateResp[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Delegates to clear() so a new instance starts with exactly the defaults that writeTo treats
     * as absent.
     */
    public CheckSysJournalTemplateResp() {
      clear();
    }

    /**
     * Resets every field to its default, drops unknown fields kept from an earlier parse, and sets
     * cachedSize to -1 so the next size query recomputes rather than reusing a stale length.
     * Returns this so a caller can reset and refill in one expression.
     */
    public CheckSysJournalTemplateResp clear() {
      this.retcode = 0;
      // Defaults to the shared empty byte array rather than null, because writeTo and
      // computeSerializedSize compare it with Arrays.equals and treat a zero-length value as
      // absent.
      this.retmsg = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A retcode of 0 is skipped, so a receiver cannot tell an explicit 0 from a missing field;
      // both read back as 0 from its own clear().
      if (this.retcode != 0) {
        // Writes tag 8, which is field number 1 shifted left three bits with wire type 0 (varint),
        // then the value as a varint.
        output.writeInt32(1, this.retcode);
      }
      // Arrays.equals compares contents, so any zero-length array, not only the shared constant,
      // counts as empty and is left out.
      if (!Arrays.equals(this.retmsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.retmsg);
      }
      // Runs after the known fields so extension data and unknown fields kept by mergeFrom are
      // appended; a message parsed and written again therefore keeps fields this class does not
      // model.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of extension and unknown data and adds each field under the same
      // conditions writeTo uses. The two must agree exactly, because the runtime allocates the
      // output from this number before writeTo fills it.
      int size = super.computeSerializedSize();
      if (this.retcode != 0) {
        // computeInt32Size counts the one-byte tag plus the varint: a retcode of 5 costs 2 bytes,
        // 300 costs 3, and any negative retcode costs 11 because negative int32 values are
        // sign-extended to a ten-byte varint.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.retcode);
      }
      if (!Arrays.equals(this.retmsg, WireFormatNano.EMPTY_BYTES)) {
        // A byte string costs its tag, a varint length prefix and the bytes themselves; a 3-byte
        // retmsg adds 1 + 1 + 3 = 5.
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.retmsg);
      }
      return size;
    }

    @Override
    public CheckSysJournalTemplateResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        // readTag returns 0 once the input, or the limit of the enclosing message, is used up,
        // which ends this message.
        case 0:
          return this;
        // Tag 8 is field 1 with varint wire type.
        case 8: {
          this.retcode = input.readInt32();
          break;
        }
        // Tag 18 is field 2 with wire type 2, a length-delimited byte string; readBytes returns a
        // fresh array, replacing the previous retmsg.
        case 18: {
          this.retmsg = input.readBytes();
          break;
        }
        default: {
          // storeUnknownField keeps the unrecognised field so writeTo can emit it again; a false
          // result, which it gives for an end-group tag, stops parsing and returns what has been
          // read so far.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed data raises
     * InvalidProtocolBufferNanoException instead of yielding a partial message.
     */
    public static CheckSysJournalTemplateResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckSysJournalTemplateResp(), data);
    }

    /**
     * Reads from a caller's stream up to its current limit or end, which lets one message be taken
     * from a larger buffer.
     */
    public static CheckSysJournalTemplateResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CheckSysJournalTemplateResp().mergeFrom(input);
    }
  }

  /**
   * Holds a single int32 eventType as field 1 and appears as the nested entry field of
   * JournalRTNotifyContent; with eventType 0 it encodes to no bytes of its own.
   */
  public static final class Entry extends ExtendableMessageNano<Entry> {
    private static volatile Entry[] _emptyArray;
    public int eventType;

    /**
     * Returns the lazily created shared empty Entry array; nothing is allocated until the first
     * call.
     */
    public static Entry[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Entry[0];
          }
        }
      }
      return _emptyArray;
    }

    public Entry() {
      clear();
    }

    /**
     * Setting eventType back to 0 makes the instance encode exactly like a newly constructed one.
     */
    public Entry clear() {
      this.eventType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero is the default and is omitted, so an Entry with eventType 0 still costs its parent a
      // tag byte and a zero length byte, but nothing inside.
      if (this.eventType != 0) {
        output.writeInt32(1, this.eventType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.eventType != 0) {
        // Adds 2 bytes for eventType values 1 to 127 and 11 for any negative value.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.eventType);
      }
      return size;
    }

    @Override
    public Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.eventType = input.readInt32();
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

    /**
     * Fields missing from data keep the cleared default, so an empty array yields eventType 0.
     */
    public static Entry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Entry(), data);
    }

    public static Entry parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Entry().mergeFrom(input);
    }
  }

  /**
   * Bundles seven scalar request parameters as fields 1 to 7 and an optional
   * JournalConditionQueryDetail as field 8, each sent only when it differs from its default.
   */
  public static final class GetJournalListReq extends ExtendableMessageNano<GetJournalListReq> {
    private static volatile GetJournalListReq[] _emptyArray;
    public int basetime;
    public int direction;
    public int eventType;
    public boolean isalltype;
    public boolean isconditionquery;
    /**
     * Field 6, sent as an int64 varint of one to ten bytes depending on magnitude.
     */
    public long lastjournalId;
    public int limit;
    /**
     * Null means no condition detail is sent; both output methods test for null and mergeFrom
     * creates it on first sight of field 8.
     */
    public JournalConditionQueryDetail querydetail;

    public static GetJournalListReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetJournalListReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetJournalListReq() {
      clear();
    }

    /**
     * Resets to an empty request; note that querydetail is dropped, not cleared in place, so
     * another holder of the old child still sees its contents.
     */
    public GetJournalListReq clear() {
      this.basetime = 0;
      this.direction = 0;
      this.eventType = 0;
      this.isalltype = false;
      this.isconditionquery = false;
      this.lastjournalId = 0L;
      this.limit = 0;
      // Null rather than an empty instance, so a cleared request carries no field 8; an empty
      // child would still cost two bytes, its tag and a zero length.
      this.querydetail = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields go out in ascending number order, which the reader does not depend on but keeps the
      // encoding deterministic.
      if (this.basetime != 0) {
        output.writeInt32(1, this.basetime);
      }
      if (this.direction != 0) {
        output.writeInt32(2, this.direction);
      }
      if (this.eventType != 0) {
        output.writeInt32(3, this.eventType);
      }
      // Booleans are written only when true, as tag 32 followed by the single byte 1; false costs
      // nothing.
      if (this.isalltype) {
        output.writeBool(4, this.isalltype);
      }
      if (this.isconditionquery) {
        output.writeBool(5, this.isconditionquery);
      }
      // Compared with 0L, so a negative id is still written, taking ten bytes.
      if (this.lastjournalId != 0L) {
        output.writeInt64(6, this.lastjournalId);
      }
      if (this.limit != 0) {
        output.writeInt32(7, this.limit);
      }
      // writeMessage emits tag 66 (field 8 shifted left three, wire type 2), then the child's
      // length and its bytes; the length comes from the child's cached size, so the child must not
      // change between sizing and writing.
      if (this.querydetail != null) {
        output.writeMessage(8, this.querydetail);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Every condition here mirrors writeTo; adding a field to one method but not the other would
      // produce a buffer of the wrong length.
      if (this.basetime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.basetime);
      }
      if (this.direction != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.direction);
      }
      if (this.eventType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.eventType);
      }
      if (this.isalltype) {
        // computeBoolSize is always 2 here: one tag byte and one value byte.
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isalltype);
      }
      if (this.isconditionquery) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.isconditionquery);
      }
      if (this.lastjournalId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, this.lastjournalId);
      }
      if (this.limit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.limit);
      }
      if (this.querydetail != null) {
        // computeMessageSize recomputes the child's size, caching it in the child, and adds the
        // tag and the varint length prefix; a 10-byte child costs 1 + 1 + 10 = 12.
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.querydetail);
      }
      return size;
    }

    @Override
    public GetJournalListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 maps to basetime, field 1.
        case 8: {
          this.basetime = input.readInt32();
          break;
        }
        case 16: {
          this.direction = input.readInt32();
          break;
        }
        case 24: {
          this.eventType = input.readInt32();
          break;
        }
        // Tag 32 is field 4 as a varint; readBool turns any non-zero varint into true.
        case 32: {
          this.isalltype = input.readBool();
          break;
        }
        case 40: {
          this.isconditionquery = input.readBool();
          break;
        }
        // Tag 48 is field 6, read as a full 64-bit varint.
        case 48: {
          this.lastjournalId = input.readInt64();
          break;
        }
        case 56: {
          this.limit = input.readInt32();
          break;
        }
        // Tag 66 is field 8, length-delimited. An existing querydetail is reused, so a second
        // field 8 is merged into the first: its scalars overwrite and its repeated lists append.
        case 66: {
          if (this.querydetail == null) {
            this.querydetail = new JournalConditionQueryDetail();
          }
          // readMessage reads the length prefix, limits input to that many bytes while the child
          // parses, then restores the outer limit.
          input.readMessage(this.querydetail);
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

    /**
     * The cleared starting state means absent fields read as 0, false or null.
     */
    public static GetJournalListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetJournalListReq(), data);
    }

    public static GetJournalListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetJournalListReq().mergeFrom(input);
    }
  }

  /**
   * Holds an int32 endflag as field 1 and any number of JournalEntry messages as repeated field 2.
   */
  public static final class GetJournalListResp extends ExtendableMessageNano<GetJournalListResp> {
    private static volatile GetJournalListResp[] _emptyArray;
    public int endflag;
    /**
     * Starts as the shared array from JournalEntry.emptyArray(); mergeFrom swaps in a longer copy
     * for each run it reads and never writes into the shared array.
     */
    public JournalEntry[] entrys;

    public static GetJournalListResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetJournalListResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetJournalListResp() {
      clear();
    }

    /**
     * Pointing entrys back at the shared empty array discards earlier entries without allocating.
     */
    public GetJournalListResp clear() {
      this.endflag = 0;
      this.entrys = JournalEntry.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.endflag != 0) {
        output.writeInt32(1, this.endflag);
      }
      // Each non-null element becomes its own tag-18 record; null slots are skipped, and
      // computeSerializedSize skips them the same way so the sizes still match.
      if (this.entrys != null && this.entrys.length > 0) {
        for (JournalEntry element : this.entrys) {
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
      if (this.endflag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.endflag);
      }
      // A null array and an empty one both add nothing; each present entry adds its own tag,
      // length prefix and body.
      if (this.entrys != null && this.entrys.length > 0) {
        for (JournalEntry element : this.entrys) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    /**
     * Repeated entries accumulate across the whole input, so two separated runs of field 2 end up
     * in one array in input order.
     */
    @Override
    public GetJournalListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.endflag = input.readInt32();
          break;
        }
        case 18: {
          // getRepeatedFieldArrayLength counts how many tag-18 records follow back to back,
          // starting with the one whose tag was just read, then rewinds so they can be read for
          // real.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          // Existing entries are kept and new ones appended, so merging into a filled response
          // concatenates lists.
          int i = this.entrys == null ? 0 : this.entrys.length;
          // For example two existing entries and a run of three give a five-slot array, with the
          // new entries at indexes 2 to 4.
          JournalEntry[] newArray = new JournalEntry[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entrys, 0, newArray, 0, i);
          }
          // Every element but the last is followed by readTag, which consumes the tag of the next
          // element in the run; the tag after the last element is left for the outer loop to read.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new JournalEntry();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // The final element is read outside the loop so no tag is consumed after it; if field 2
          // appears again after other fields, this case runs again and appends that run.
          newArray[i] = new JournalEntry();
          input.readMessage(newArray[i]);
          this.entrys = newArray;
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

    public static GetJournalListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetJournalListResp(), data);
    }

    public static GetJournalListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetJournalListResp().mergeFrom(input);
    }
  }

  /**
   * Carries a repeated JournalSearchDataFilter list as field 1 plus int32 limit and offset as
   * fields 2 and 3.
   */
  public static final class GetJournalSearchDataReq extends ExtendableMessageNano<GetJournalSearchDataReq> {
    private static volatile GetJournalSearchDataReq[] _emptyArray;
    /**
     * Field 1, tag 10; defaults to the shared empty filter array.
     */
    public JournalSearchDataFilter[] filters;
    public int limit;
    public int offset;

    public static GetJournalSearchDataReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetJournalSearchDataReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetJournalSearchDataReq() {
      clear();
    }

    /**
     * Clearing drops all filters and sets limit and offset to 0, which are then omitted on the
     * wire.
     */
    public GetJournalSearchDataReq clear() {
      this.filters = JournalSearchDataFilter.emptyArray();
      this.limit = 0;
      this.offset = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Filters are written first because they carry the lowest field number; each non-null filter
      // is one separate tag-10 record.
      if (this.filters != null && this.filters.length > 0) {
        for (JournalSearchDataFilter element : this.filters) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // A limit of 0 is never sent, so a receiver sees the same 0 as when no limit was given.
      if (this.limit != 0) {
        output.writeInt32(2, this.limit);
      }
      if (this.offset != 0) {
        output.writeInt32(3, this.offset);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Sums one message size per non-null filter; an empty filter still costs 2 bytes, its tag
      // and a zero length.
      if (this.filters != null && this.filters.length > 0) {
        for (JournalSearchDataFilter element : this.filters) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.limit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.limit);
      }
      if (this.offset != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.offset);
      }
      return size;
    }

    @Override
    public GetJournalSearchDataReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1, length-delimited; consecutive filter records are counted, appended
        // after any existing ones and read one after another.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.filters == null ? 0 : this.filters.length;
          JournalSearchDataFilter[] newArray = new JournalSearchDataFilter[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.filters, 0, newArray, 0, i);
          }
          // With a run of one filter the loop body never runs and only the trailing read below
          // takes place.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new JournalSearchDataFilter();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new JournalSearchDataFilter();
          input.readMessage(newArray[i]);
          this.filters = newArray;
          break;
        }
        // Tags 16 and 24 carry limit and offset; a negative value arrives as a ten-byte varint and
        // is read back intact.
        case 16: {
          this.limit = input.readInt32();
          break;
        }
        case 24: {
          this.offset = input.readInt32();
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

    public static GetJournalSearchDataReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetJournalSearchDataReq(), data);
    }

    public static GetJournalSearchDataReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetJournalSearchDataReq().mergeFrom(input);
    }
  }

  /**
   * Returns an int32 endflag and offset as fields 1 and 2 and the matching JournalEntry records as
   * repeated field 3.
   */
  public static final class GetJournalSearchDataResp extends ExtendableMessageNano<GetJournalSearchDataResp> {
    private static volatile GetJournalSearchDataResp[] _emptyArray;
    public int endflag;
    public int offset;
    /**
     * Field 3, tag 26; starts as the shared empty JournalEntry array.
     */
    public JournalEntry[] searchEntrys;

    public static GetJournalSearchDataResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetJournalSearchDataResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetJournalSearchDataResp() {
      clear();
    }

    public GetJournalSearchDataResp clear() {
      this.endflag = 0;
      this.offset = 0;
      this.searchEntrys = JournalEntry.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.endflag != 0) {
        output.writeInt32(1, this.endflag);
      }
      if (this.offset != 0) {
        output.writeInt32(2, this.offset);
      }
      // The null and length tests make a null list behave like an empty one: nothing is written.
      if (this.searchEntrys != null && this.searchEntrys.length > 0) {
        for (JournalEntry element : this.searchEntrys) {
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
      if (this.endflag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.endflag);
      }
      if (this.offset != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.offset);
      }
      // Each entry's size includes its own nested fields, so this total grows with every entry's
      // content, not just the count.
      if (this.searchEntrys != null && this.searchEntrys.length > 0) {
        for (JournalEntry element : this.searchEntrys) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetJournalSearchDataResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.endflag = input.readInt32();
          break;
        }
        case 16: {
          this.offset = input.readInt32();
          break;
        }
        // Tag 26 is field 3 with wire type 2; a run of n consecutive entries costs one array
        // allocation rather than n.
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.searchEntrys == null ? 0 : this.searchEntrys.length;
          JournalEntry[] newArray = new JournalEntry[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.searchEntrys, 0, newArray, 0, i);
          }
          // Between elements of a run readTag consumes the repeated tag 26; skipping that call
          // would make the next readMessage treat the tag as a length.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new JournalEntry();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new JournalEntry();
          input.readMessage(newArray[i]);
          this.searchEntrys = newArray;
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

    public static GetJournalSearchDataResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetJournalSearchDataResp(), data);
    }

    public static GetJournalSearchDataResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetJournalSearchDataResp().mergeFrom(input);
    }
  }

  /**
   * Requests a summary with three int32 fields, endtime as field 1, eventType as field 2 and
   * starttime as field 3, each omitted when 0.
   */
  public static final class GetJournalSummaryReq extends ExtendableMessageNano<GetJournalSummaryReq> {
    private static volatile GetJournalSummaryReq[] _emptyArray;
    public int endtime;
    public int eventType;
    public int starttime;

    public static GetJournalSummaryReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetJournalSummaryReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetJournalSummaryReq() {
      clear();
    }

    /**
     * All three fields reset to 0, so a cleared request encodes to nothing but extension and
     * unknown data.
     */
    public GetJournalSummaryReq clear() {
      this.endtime = 0;
      this.eventType = 0;
      this.starttime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // endtime is field 1 and starttime field 3; swapping either number would make the other side
      // read the two times reversed without any error.
      if (this.endtime != 0) {
        output.writeInt32(1, this.endtime);
      }
      if (this.eventType != 0) {
        output.writeInt32(2, this.eventType);
      }
      if (this.starttime != 0) {
        output.writeInt32(3, this.starttime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A value such as 1,600,000,000 needs a 5-byte varint, so each large positive field costs 6
      // bytes with its tag.
      if (this.endtime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.endtime);
      }
      if (this.eventType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.eventType);
      }
      if (this.starttime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.starttime);
      }
      return size;
    }

    @Override
    public GetJournalSummaryReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Tag 8 fills endtime and tag 24 fills starttime, mirroring the numbers in writeTo.
          this.endtime = input.readInt32();
          break;
        }
        case 16: {
          this.eventType = input.readInt32();
          break;
        }
        case 24: {
          this.starttime = input.readInt32();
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

    public static GetJournalSummaryReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetJournalSummaryReq(), data);
    }

    public static GetJournalSummaryReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetJournalSummaryReq().mergeFrom(input);
    }
  }

  /**
   * Declares no fields of its own: it encodes to nothing but extension and unknown data, and
   * parsing keeps every field it meets as unknown.
   */
  public static final class GetSummaryRangeReq extends ExtendableMessageNano<GetSummaryRangeReq> {
    private static volatile GetSummaryRangeReq[] _emptyArray;

    public static GetSummaryRangeReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSummaryRangeReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetSummaryRangeReq() {
      clear();
    }

    /**
     * Only the unknown-field store and cached size need resetting, since there are no declared
     * fields.
     */
    public GetSummaryRangeReq clear() {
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
      // The size is just what the superclass reports for extension and unknown data, 0 for a fresh
      // instance.
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public GetSummaryRangeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static GetSummaryRangeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSummaryRangeReq(), data);
    }

    public static GetSummaryRangeReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetSummaryRangeReq().mergeFrom(input);
    }
  }

  /**
   * Holds two repeated WorkLogReporterItem lists as fields 1 and 2, a byte string flter as field 3
   * and an int32 flag as field 4.
   */
  public static final class GetWorkLogReporterListResp extends ExtendableMessageNano<GetWorkLogReporterListResp> {
    private static volatile GetWorkLogReporterListResp[] _emptyArray;
    /**
     * Field 1, tag 10.
     */
    public WorkLogReporterItem[] unreportlist;
    /**
     * Field 2, tag 18; an item lands in this list or in unreportlist purely by the field number it
     * was sent with.
     */
    public WorkLogReporterItem[] reportlist;
    /**
     * Field 3, tag 26, held as undecoded bytes.
     */
    public byte[] flter;
    public int flag;

    public static GetWorkLogReporterListResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetWorkLogReporterListResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetWorkLogReporterListResp() {
      clear();
    }

    /**
     * Both lists point back at the one shared empty WorkLogReporterItem array, which is safe only
     * because mergeFrom replaces rather than fills arrays.
     */
    public GetWorkLogReporterListResp clear() {
      this.unreportlist = WorkLogReporterItem.emptyArray();
      this.reportlist = WorkLogReporterItem.emptyArray();
      this.flter = WireFormatNano.EMPTY_BYTES;
      this.flag = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // All of field 1 is written before any of field 2; the reader files each record by its tag,
      // not by position.
      if (this.unreportlist != null && this.unreportlist.length > 0) {
        for (WorkLogReporterItem element : this.unreportlist) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.reportlist != null && this.reportlist.length > 0) {
        for (WorkLogReporterItem element : this.reportlist) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (!Arrays.equals(this.flter, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.flter);
      }
      if (this.flag != 0) {
        output.writeInt32(4, this.flag);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each list is sized independently; an item present in both lists is counted and written
      // twice.
      if (this.unreportlist != null && this.unreportlist.length > 0) {
        for (WorkLogReporterItem element : this.unreportlist) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.reportlist != null && this.reportlist.length > 0) {
        for (WorkLogReporterItem element : this.reportlist) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (!Arrays.equals(this.flter, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.flter);
      }
      if (this.flag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.flag);
      }
      return size;
    }

    @Override
    public GetWorkLogReporterListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 appends a run of records to unreportlist.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.unreportlist == null ? 0 : this.unreportlist.length;
          WorkLogReporterItem[] newArray = new WorkLogReporterItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.unreportlist, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new WorkLogReporterItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new WorkLogReporterItem();
          input.readMessage(newArray[i]);
          this.unreportlist = newArray;
          break;
        }
        // Tag 18 appends to reportlist. Runs are counted per tag, so records alternating between
        // fields 1 and 2 are read as runs of one but still reach the right list.
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.reportlist == null ? 0 : this.reportlist.length;
          WorkLogReporterItem[] newArray = new WorkLogReporterItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.reportlist, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new WorkLogReporterItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new WorkLogReporterItem();
          input.readMessage(newArray[i]);
          this.reportlist = newArray;
          break;
        }
        // Tag 26 replaces flter with the latest byte string.
        case 26: {
          this.flter = input.readBytes();
          break;
        }
        // Tag 32 is field 4 as a varint.
        case 32: {
          this.flag = input.readInt32();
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

    public static GetWorkLogReporterListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetWorkLogReporterListResp(), data);
    }

    public static GetWorkLogReporterListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetWorkLogReporterListResp().mergeFrom(input);
    }
  }

  /**
   * Describes one attachment with fields path, name, size, contenttype and content numbered 1 to
   * 5, and is the element type of JournalEntryClientData's attachList.
   */
  public static final class JounalAttach extends ExtendableMessageNano<JounalAttach> {
    private static volatile JounalAttach[] _emptyArray;
    /** Local path of a file from the phone. */
    public byte[] path;
    /**
     * Field 2, raw bytes with no character set applied.
     */
    public byte[] name;
    /**
     * Field 3, an int64; it shares its name with the local running total in computeSerializedSize.
     */
    public long size;
    /** Message content type of a chat or disk file; 0 for a file from the phone. */
    public int contenttype;
    /** The message content of a chat or disk file. */
    public byte[] content;

    public static JounalAttach[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JounalAttach[0];
          }
        }
      }
      return _emptyArray;
    }

    public JounalAttach() {
      clear();
    }

    /**
     * Byte fields reset to the shared empty array and numbers to 0, so a cleared attachment
     * encodes to nothing.
     */
    public JounalAttach clear() {
      this.path = WireFormatNano.EMPTY_BYTES;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.size = 0L;
      this.contenttype = 0;
      this.content = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.path);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.name);
      }
      // Compared with 0L, so a size of 0 is not sent and reads back as 0.
      if (this.size != 0L) {
        output.writeInt64(3, this.size);
      }
      if (this.contenttype != 0) {
        output.writeInt32(4, this.contenttype);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.content);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The local variable size shadows the field of the same name, so the field must be reached
      // as this.size; without the qualifier the running total would be tested and written instead.
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.path);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
      }
      // Adds the int64 varint width of this.size plus one tag byte, for example 3 bytes for a size
      // of 1000.
      if (this.size != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.size);
      }
      if (this.contenttype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.contenttype);
      }
      // content may be large, and computeBytesSize adds its full length plus the length prefix, so
      // this drives most of an attachment's size.
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.content);
      }
      return size;
    }

    @Override
    public JounalAttach mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.path = input.readBytes();
          break;
        }
        case 18: {
          this.name = input.readBytes();
          break;
        }
        // Tag 24 is field 3 as a varint, assigned to the field through this.size.
        case 24: {
          this.size = input.readInt64();
          break;
        }
        case 32: {
          this.contenttype = input.readInt32();
          break;
        }
        // Tag 42 is field 5, length-delimited.
        case 42: {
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

    public static JounalAttach parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JounalAttach(), data);
    }

    public static JounalAttach parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JounalAttach().mergeFrom(input);
    }
  }

  /**
   * Combines three optional notification sub-messages as fields 1, 2 and 7, four text rows as byte
   * strings in fields 3 to 6 and an int32 subtype as field 8.
   */
  public static final class JournalAppMsgContent extends ExtendableMessageNano<JournalAppMsgContent> {
    private static volatile JournalAppMsgContent[] _emptyArray;
    /**
     * Field 1; null when absent.
     */
    public JournalCreatNotifyContent createnotify;
    /**
     * Field 2, a JournalSumNotifyContent; null when absent.
     */
    public JournalSumNotifyContent notify;
    public byte[] row1Text;
    public byte[] row2Text;
    public byte[] row3Text;
    public byte[] row4Text;
    /**
     * Field 7, a JournalRTNotifyContent; null when absent.
     */
    public JournalRTNotifyContent rtnotify;
    public int subtype;

    public static JournalAppMsgContent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalAppMsgContent[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalAppMsgContent() {
      clear();
    }

    public JournalAppMsgContent clear() {
      // The three children reset to null rather than to empty instances, so a cleared message
      // sends none of them.
      this.createnotify = null;
      this.notify = null;
      this.row1Text = WireFormatNano.EMPTY_BYTES;
      this.row2Text = WireFormatNano.EMPTY_BYTES;
      this.row3Text = WireFormatNano.EMPTY_BYTES;
      this.row4Text = WireFormatNano.EMPTY_BYTES;
      this.rtnotify = null;
      this.subtype = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A child is written whenever it is non-null, even if empty, costing a tag byte and a zero
      // length byte.
      if (this.createnotify != null) {
        output.writeMessage(1, this.createnotify);
      }
      if (this.notify != null) {
        output.writeMessage(2, this.notify);
      }
      // The four row texts use fields 3 to 6 in order; each is dropped when zero-length.
      if (!Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.row1Text);
      }
      if (!Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.row2Text);
      }
      if (!Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.row3Text);
      }
      if (!Arrays.equals(this.row4Text, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.row4Text);
      }
      if (this.rtnotify != null) {
        output.writeMessage(7, this.rtnotify);
      }
      if (this.subtype != 0) {
        output.writeInt32(8, this.subtype);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Child sizes include their own tags and length prefixes, so an empty non-null child adds 2
      // here.
      if (this.createnotify != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.createnotify);
      }
      if (this.notify != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.notify);
      }
      if (!Arrays.equals(this.row1Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.row1Text);
      }
      if (!Arrays.equals(this.row2Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.row2Text);
      }
      if (!Arrays.equals(this.row3Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.row3Text);
      }
      if (!Arrays.equals(this.row4Text, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.row4Text);
      }
      if (this.rtnotify != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.rtnotify);
      }
      if (this.subtype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.subtype);
      }
      return size;
    }

    @Override
    public JournalAppMsgContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 merges into createnotify, creating it first if needed, so repeated occurrences
        // combine rather than replace.
        case 10: {
          if (this.createnotify == null) {
            this.createnotify = new JournalCreatNotifyContent();
          }
          input.readMessage(this.createnotify);
          break;
        }
        // Tag 18 does the same for notify.
        case 18: {
          if (this.notify == null) {
            this.notify = new JournalSumNotifyContent();
          }
          input.readMessage(this.notify);
          break;
        }
        // Tags 26, 34, 42 and 50 are fields 3 to 6, each replacing its row with the newest bytes.
        case 26: {
          this.row1Text = input.readBytes();
          break;
        }
        case 34: {
          this.row2Text = input.readBytes();
          break;
        }
        case 42: {
          this.row3Text = input.readBytes();
          break;
        }
        case 50: {
          this.row4Text = input.readBytes();
          break;
        }
        // Tag 58 is field 7 (7 shifted left three, wire type 2), merged into rtnotify.
        case 58: {
          if (this.rtnotify == null) {
            this.rtnotify = new JournalRTNotifyContent();
          }
          input.readMessage(this.rtnotify);
          break;
        }
        // Tag 64 is field 8 as a varint.
        case 64: {
          this.subtype = input.readInt32();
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

    public static JournalAppMsgContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalAppMsgContent(), data);
    }

    public static JournalAppMsgContent parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalAppMsgContent().mergeFrom(input);
    }
  }

  /**
   * Holds query conditions: endtime and starttime as int32 fields 1 and 4, and three repeated
   * integer lists, eventType (2), partyids (3) and vids (5), which are written unpacked but
   * accepted packed or unpacked.
   */
  public static final class JournalConditionQueryDetail extends ExtendableMessageNano<JournalConditionQueryDetail> {
    private static volatile JournalConditionQueryDetail[] _emptyArray;
    public int endtime;
    /**
     * Repeated int32 field 2; one tag per element on output.
     */
    public int[] eventType;
    /**
     * Repeated int64 field 3.
     */
    public long[] partyids;
    public int starttime;
    /**
     * Repeated int64 field 5.
     */
    public long[] vids;

    public static JournalConditionQueryDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalConditionQueryDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalConditionQueryDetail() {
      clear();
    }

    public JournalConditionQueryDetail clear() {
      this.endtime = 0;
      // The shared empty primitive arrays from WireFormatNano stand for no values; mergeFrom
      // replaces them instead of writing into them.
      this.eventType = WireFormatNano.EMPTY_INT_ARRAY;
      this.partyids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.starttime = 0;
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.endtime != 0) {
        output.writeInt32(1, this.endtime);
      }
      // Each element is written with its own tag, zeros included; only an empty or null array
      // writes nothing.
      if (this.eventType != null && this.eventType.length > 0) {
        for (int element : this.eventType) {
          output.writeInt32(2, element);
        }
      }
      // Elements go out as int64 varints, so a negative id takes ten bytes.
      if (this.partyids != null && this.partyids.length > 0) {
        for (long element : this.partyids) {
          output.writeInt64(3, element);
        }
      }
      if (this.starttime != 0) {
        output.writeInt32(4, this.starttime);
      }
      if (this.vids != null && this.vids.length > 0) {
        for (long element : this.vids) {
          output.writeInt64(5, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.endtime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.endtime);
      }
      if (this.eventType != null && this.eventType.length > 0) {
        // dataSize sums only the varint widths of the values; the tag bytes are added afterwards.
        int dataSize = 0;
        for (int element : this.eventType) {
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        // The factor 1 is the tag width, which is one byte for field numbers up to 15. For example
        // eventType {3, 300} gives data 1 + 2 = 3 plus 2 tags, 5 bytes; a negative element adds 10
        // data bytes.
        size += dataSize + 1 * this.eventType.length;
      }
      if (this.partyids != null && this.partyids.length > 0) {
        int dataSize = 0;
        for (long element : this.partyids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        // Same rule for int64: partyids {1, 1000} cost 2 tags + 1 + 2 = 5 bytes.
        size += dataSize + 1 * this.partyids.length;
      }
      if (this.starttime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.starttime);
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
    public JournalConditionQueryDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.endtime = input.readInt32();
          break;
        }
        case 16: {
          // Tag 16 is the unpacked form of field 2: one varint per tag, gathered in runs like the
          // message lists.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.eventType == null ? 0 : this.eventType.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.eventType, 0, newArray, 0, i);
          }
          // readTag between values consumes the next tag 16 of the run.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt32();
            input.readTag();
          }
          newArray[i] = input.readInt32();
          this.eventType = newArray;
          break;
        }
        // Tag 18 is field 2 in packed form: one length prefix followed by varints with no tags
        // between them.
        case 18: {
          // This is the byte length of the packed block, not an element count.
          int length = input.readRawVarint32();
          // pushLimit confines reads to the block and returns the previous limit, which popLimit
          // restores at the end so the rest of the message is read normally.
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // Counts elements by decoding every varint up to the limit, since varints vary in width;
          // a block holding 3 and 300 is 3 bytes long yet holds 2 values.
          while (input.getBytesUntilLimit() > 0) {
            input.readInt32();
            arrayLength++;
          }
          // Rewinds to the start of the block so the same varints can be decoded again into an
          // array sized from the count.
          input.rewindToPosition(startPos);
          int i = this.eventType == null ? 0 : this.eventType.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.eventType, 0, newArray, 0, i);
          }
          // No readTag runs between values here, because a packed block contains no tags.
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt32();
          }
          // Packed values are appended after any already present, so packed and unpacked
          // occurrences of field 2 combine into one list.
          this.eventType = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 24 is field 3 unpacked; tag 26 below is the same field packed, and both append to
        // partyids.
        case 24: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
          int i = this.partyids == null ? 0 : this.partyids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.partyids = newArray;
          break;
        }
        // Packed form of field 3, handled in two passes like the int32 case but with 64-bit reads.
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
          int i = this.partyids == null ? 0 : this.partyids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.partyids = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 32 is field 4, starttime.
        case 32: {
          this.starttime = input.readInt32();
          break;
        }
        // Tags 40 and 42 are the unpacked and packed forms of field 5, both appending to vids.
        case 40: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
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

    public static JournalConditionQueryDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalConditionQueryDetail(), data);
    }

    public static JournalConditionQueryDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalConditionQueryDetail().mergeFrom(input);
    }
  }

  /**
   * Holds three byte strings, content, linktext and title, as fields 1, 2 and 3, each dropped when
   * empty.
   */
  public static final class JournalCreatNotifyContent extends ExtendableMessageNano<JournalCreatNotifyContent> {
    private static volatile JournalCreatNotifyContent[] _emptyArray;
    public byte[] content;
    public byte[] linktext;
    public byte[] title;

    public static JournalCreatNotifyContent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalCreatNotifyContent[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalCreatNotifyContent() {
      clear();
    }

    /**
     * All three fields reset to the shared empty byte array.
     */
    public JournalCreatNotifyContent clear() {
      this.content = WireFormatNano.EMPTY_BYTES;
      this.linktext = WireFormatNano.EMPTY_BYTES;
      this.title = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields are written in number order: content, then linktext, then title.
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.content);
      }
      if (!Arrays.equals(this.linktext, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.linktext);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.title);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each present field costs tag + length prefix + bytes; a 200-byte content costs 1 + 2 + 200
      // = 203.
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
      }
      if (!Arrays.equals(this.linktext, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.linktext);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
      }
      return size;
    }

    @Override
    public JournalCreatNotifyContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Each readBytes returns a new array that replaces the earlier value.
        case 10: {
          this.content = input.readBytes();
          break;
        }
        case 18: {
          this.linktext = input.readBytes();
          break;
        }
        case 26: {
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

    public static JournalCreatNotifyContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalCreatNotifyContent(), data);
    }

    public static JournalCreatNotifyContent parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalCreatNotifyContent().mergeFrom(input);
    }
  }

  /**
   * One journal record with thirteen fields: ids, times and type codes as varints, two URL
   * strings, raw content and client data as bytes, a repeated int64 reportvids list and an
   * optional ShowRecordInfo.
   */
  public static final class JournalEntry extends ExtendableMessageNano<JournalEntry> {
    private static volatile JournalEntry[] _emptyArray;
    /**
     * Field 1, held as undecoded bytes.
     */
    public byte[] clientdata;
    /**
     * Field 2, raw bytes.
     */
    public byte[] content;
    public long corpid;
    public int createtime;
    public long createvid;
    /**
     * Field 6, a String encoded as UTF-8 on the wire; it must stay non-null because writeTo
     * compares it with equals.
     */
    public String detailurlMobile;
    public int eventType;
    public long journalid;
    public int journaltype;
    public int modifytime;
    /**
     * Field 11, repeated int64, written unpacked and read in either form.
     */
    public long[] reportvids;
    /**
     * Field 12, a String; like detailurlMobile it must stay non-null.
     */
    public String shareurl;
    /**
     * Field 13, the nested ShowRecordInfo; null when absent.
     */
    public ShowRecordInfo showinfo;

    public static JournalEntry[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalEntry[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalEntry() {
      clear();
    }

    /**
     * Resets all thirteen fields; the showinfo child is dropped rather than cleared in place.
     */
    public JournalEntry clear() {
      this.clientdata = WireFormatNano.EMPTY_BYTES;
      this.content = WireFormatNano.EMPTY_BYTES;
      this.corpid = 0L;
      this.createtime = 0;
      this.createvid = 0L;
      // Strings default to the empty string, which writeTo treats as absent.
      this.detailurlMobile = "";
      this.eventType = 0;
      this.journalid = 0L;
      this.journaltype = 0;
      this.modifytime = 0;
      this.reportvids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.shareurl = "";
      this.showinfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.clientdata, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.clientdata);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.content);
      }
      if (this.corpid != 0L) {
        output.writeInt64(3, this.corpid);
      }
      if (this.createtime != 0) {
        output.writeInt32(4, this.createtime);
      }
      if (this.createvid != 0L) {
        output.writeInt64(5, this.createvid);
      }
      // An empty detailurlMobile is not written, and a reader then gets "" from its own clear().
      if (!this.detailurlMobile.equals("")) {
        output.writeString(6, this.detailurlMobile);
      }
      if (this.eventType != 0) {
        output.writeInt32(7, this.eventType);
      }
      if (this.journalid != 0L) {
        output.writeInt64(8, this.journalid);
      }
      if (this.journaltype != 0) {
        output.writeInt32(9, this.journaltype);
      }
      if (this.modifytime != 0) {
        output.writeInt32(10, this.modifytime);
      }
      // Each id goes out under tag 88 (field 11 shifted left three, varint), zero ids included.
      if (this.reportvids != null && this.reportvids.length > 0) {
        for (long element : this.reportvids) {
          output.writeInt64(11, element);
        }
      }
      if (!this.shareurl.equals("")) {
        output.writeString(12, this.shareurl);
      }
      // Field 13 is the highest number here, and all thirteen still have one-byte tags, which the
      // reportvids size formula relies on.
      if (this.showinfo != null) {
        output.writeMessage(13, this.showinfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.clientdata, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.clientdata);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
      }
      if (this.corpid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.corpid);
      }
      if (this.createtime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.createtime);
      }
      if (this.createvid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.createvid);
      }
      if (!this.detailurlMobile.equals("")) {
        // computeStringSize measures the UTF-8 encoding, so a character outside ASCII costs two to
        // four bytes.
        size += CodedOutputByteBufferNano.computeStringSize(6, this.detailurlMobile);
      }
      if (this.eventType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.eventType);
      }
      if (this.journalid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, this.journalid);
      }
      if (this.journaltype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.journaltype);
      }
      if (this.modifytime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.modifytime);
      }
      if (this.reportvids != null && this.reportvids.length > 0) {
        int dataSize = 0;
        for (long element : this.reportvids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        // One tag byte per id plus each id's varint width: ids 1 and 1000 give 2 tags + 1 + 2 = 5
        // bytes.
        size += dataSize + 1 * this.reportvids.length;
      }
      if (!this.shareurl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, this.shareurl);
      }
      if (this.showinfo != null) {
        // showinfo adds its tag, its length prefix and the sum of its wording records.
        size += CodedOutputByteBufferNano.computeMessageSize(13, this.showinfo);
      }
      return size;
    }

    @Override
    public JournalEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.clientdata = input.readBytes();
          break;
        }
        case 18: {
          this.content = input.readBytes();
          break;
        }
        case 24: {
          this.corpid = input.readInt64();
          break;
        }
        case 32: {
          this.createtime = input.readInt32();
          break;
        }
        case 40: {
          this.createvid = input.readInt64();
          break;
        }
        // Tag 50 is field 6; readString decodes UTF-8 into a new String.
        case 50: {
          this.detailurlMobile = input.readString();
          break;
        }
        case 56: {
          this.eventType = input.readInt32();
          break;
        }
        case 64: {
          this.journalid = input.readInt64();
          break;
        }
        case 72: {
          this.journaltype = input.readInt32();
          break;
        }
        case 80: {
          this.modifytime = input.readInt32();
          break;
        }
        // Tag 88 is field 11 unpacked, appended to reportvids in runs.
        case 88: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
          int i = this.reportvids == null ? 0 : this.reportvids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.reportvids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.reportvids = newArray;
          break;
        }
        // Tag 90 is field 11 packed; the block is counted, rewound and decoded in two passes, as
        // in the other packed cases.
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
          int i = this.reportvids == null ? 0 : this.reportvids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.reportvids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.reportvids = newArray;
          // Restores the outer limit so reading continues after the packed block.
          input.popLimit(limit);
          break;
        }
        // Tag 98 is field 12, shareurl.
        case 98: {
          this.shareurl = input.readString();
          break;
        }
        // Tag 106 is field 13 (13 shifted left three, wire type 2); it merges into an existing
        // showinfo if one is already set, so its wordings append.
        case 106: {
          if (this.showinfo == null) {
            this.showinfo = new ShowRecordInfo();
          }
          input.readMessage(this.showinfo);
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

    public static JournalEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalEntry(), data);
    }

    public static JournalEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalEntry().mergeFrom(input);
    }
  }

  /**
   * Holds a repeated JounalAttach list as field 1 and a creator display name as bytes in field 2.
   */
  public static final class JournalEntryClientData extends ExtendableMessageNano<JournalEntryClientData> {
    private static volatile JournalEntryClientData[] _emptyArray;
    public JounalAttach[] attachList;
    public byte[] creatorDisplayName;

    public static JournalEntryClientData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalEntryClientData[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalEntryClientData() {
      clear();
    }

    /**
     * The attachment list resets to the shared empty JounalAttach array.
     */
    public JournalEntryClientData clear() {
      this.attachList = JounalAttach.emptyArray();
      this.creatorDisplayName = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each non-null attachment is a separate tag-10 record carrying its own length prefix.
      if (this.attachList != null && this.attachList.length > 0) {
        for (JounalAttach element : this.attachList) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (!Arrays.equals(this.creatorDisplayName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.creatorDisplayName);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.attachList != null && this.attachList.length > 0) {
        for (JounalAttach element : this.attachList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (!Arrays.equals(this.creatorDisplayName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.creatorDisplayName);
      }
      return size;
    }

    @Override
    public JournalEntryClientData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 appends each consecutive run of attachments after those already present.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.attachList == null ? 0 : this.attachList.length;
          JounalAttach[] newArray = new JounalAttach[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.attachList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new JounalAttach();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new JounalAttach();
          input.readMessage(newArray[i]);
          this.attachList = newArray;
          break;
        }
        // Tag 18 replaces creatorDisplayName.
        case 18: {
          this.creatorDisplayName = input.readBytes();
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

    public static JournalEntryClientData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalEntryClientData(), data);
    }

    public static JournalEntryClientData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalEntryClientData().mergeFrom(input);
    }
  }

  /**
   * Holds only a repeated JournalEntry list as field 1.
   */
  public static final class JournalEntryList extends ExtendableMessageNano<JournalEntryList> {
    private static volatile JournalEntryList[] _emptyArray;
    public JournalEntry[] entries;

    public static JournalEntryList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalEntryList[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalEntryList() {
      clear();
    }

    /**
     * Resets to the shared empty JournalEntry array.
     */
    public JournalEntryList clear() {
      this.entries = JournalEntry.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Nothing is written for an empty list, so an empty JournalEntryList encodes to zero bytes
      // of its own.
      if (this.entries != null && this.entries.length > 0) {
        for (JournalEntry element : this.entries) {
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
      if (this.entries != null && this.entries.length > 0) {
        for (JournalEntry element : this.entries) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public JournalEntryList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 appends entries; reading two serialized lists into one instance concatenates
        // them.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.entries == null ? 0 : this.entries.length;
          JournalEntry[] newArray = new JournalEntry[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new JournalEntry();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new JournalEntry();
          input.readMessage(newArray[i]);
          this.entries = newArray;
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

    public static JournalEntryList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalEntryList(), data);
    }

    public static JournalEntryList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalEntryList().mergeFrom(input);
    }
  }

  /**
   * Holds desc and title as byte strings in fields 1 and 4, a nested Entry as field 2 and an int32
   * subtype as field 3.
   */
  public static final class JournalRTNotifyContent extends ExtendableMessageNano<JournalRTNotifyContent> {
    private static volatile JournalRTNotifyContent[] _emptyArray;
    public byte[] desc;
    /**
     * Field 2; null means absent.
     */
    public Entry entry;
    public int subtype;
    public byte[] title;

    public static JournalRTNotifyContent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalRTNotifyContent[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalRTNotifyContent() {
      clear();
    }

    /**
     * The nested entry resets to null, so a cleared instance sends no field 2.
     */
    public JournalRTNotifyContent clear() {
      this.desc = WireFormatNano.EMPTY_BYTES;
      this.entry = null;
      this.subtype = 0;
      this.title = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.desc, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.desc);
      }
      // A non-null entry is written even when its eventType is 0, costing two bytes.
      if (this.entry != null) {
        output.writeMessage(2, this.entry);
      }
      if (this.subtype != 0) {
        output.writeInt32(3, this.subtype);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.title);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.desc, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.desc);
      }
      if (this.entry != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.entry);
      }
      if (this.subtype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.subtype);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.title);
      }
      return size;
    }

    @Override
    public JournalRTNotifyContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1, desc.
        case 10: {
          this.desc = input.readBytes();
          break;
        }
        // Tag 18 merges into entry, allocating it on first use.
        case 18: {
          if (this.entry == null) {
            this.entry = new Entry();
          }
          input.readMessage(this.entry);
          break;
        }
        // Tag 24 is field 3 as a varint.
        case 24: {
          this.subtype = input.readInt32();
          break;
        }
        // Tag 34 is field 4, title.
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

    public static JournalRTNotifyContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalRTNotifyContent(), data);
    }

    public static JournalRTNotifyContent parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalRTNotifyContent().mergeFrom(input);
    }
  }

  /**
   * A key/value pair: an int32 key as field 1 and a String value as field 2.
   */
  public static final class JournalSearchDataFilter extends ExtendableMessageNano<JournalSearchDataFilter> {
    private static volatile JournalSearchDataFilter[] _emptyArray;
    public int key;
    /**
     * Must stay non-null, since writeTo calls equals on it.
     */
    public String value;

    public static JournalSearchDataFilter[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalSearchDataFilter[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalSearchDataFilter() {
      clear();
    }

    /**
     * value resets to the empty string, which is then treated as no value.
     */
    public JournalSearchDataFilter clear() {
      this.key = 0;
      this.value = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.key != 0) {
        output.writeInt32(1, this.key);
      }
      // An empty value is not sent, so a receiver cannot tell it from a missing one.
      if (!this.value.equals("")) {
        output.writeString(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.key != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.key);
      }
      // Sizes the UTF-8 form of value plus its tag and length prefix; "abc" costs 1 + 1 + 3 = 5.
      if (!this.value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
      }
      return size;
    }

    @Override
    public JournalSearchDataFilter mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is the key; tag 18 below is the value, decoded from UTF-8.
        case 8: {
          this.key = input.readInt32();
          break;
        }
        case 18: {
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

    public static JournalSearchDataFilter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalSearchDataFilter(), data);
    }

    public static JournalSearchDataFilter parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalSearchDataFilter().mergeFrom(input);
    }
  }

  /**
   * Holds six int32 fields numbered 1 to 6; desc and title are integers here, not text.
   */
  public static final class JournalSumNotifyContent extends ExtendableMessageNano<JournalSumNotifyContent> {
    private static volatile JournalSumNotifyContent[] _emptyArray;
    public int desc;
    public int endtime;
    public int eventType;
    public int starttime;
    public int title;
    public int jumptype;

    public static JournalSumNotifyContent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalSumNotifyContent[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalSumNotifyContent() {
      clear();
    }

    /**
     * All six fields reset to 0 and are then omitted on the wire.
     */
    public JournalSumNotifyContent clear() {
      this.desc = 0;
      this.endtime = 0;
      this.eventType = 0;
      this.starttime = 0;
      this.title = 0;
      this.jumptype = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields are written in number order; each costs tag plus varint, 2 bytes for values 1 to
      // 127.
      if (this.desc != 0) {
        output.writeInt32(1, this.desc);
      }
      if (this.endtime != 0) {
        output.writeInt32(2, this.endtime);
      }
      if (this.eventType != 0) {
        output.writeInt32(3, this.eventType);
      }
      if (this.starttime != 0) {
        output.writeInt32(4, this.starttime);
      }
      if (this.title != 0) {
        output.writeInt32(5, this.title);
      }
      if (this.jumptype != 0) {
        output.writeInt32(6, this.jumptype);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors writeTo field for field; a negative value adds 11 bytes.
      if (this.desc != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.desc);
      }
      if (this.endtime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.endtime);
      }
      if (this.eventType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.eventType);
      }
      if (this.starttime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.starttime);
      }
      if (this.title != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.title);
      }
      if (this.jumptype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.jumptype);
      }
      return size;
    }

    @Override
    public JournalSumNotifyContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 8, 16, 24, 32, 40 and 48 map to fields 1 to 6 in declaration order.
        case 8: {
          this.desc = input.readInt32();
          break;
        }
        case 16: {
          this.endtime = input.readInt32();
          break;
        }
        case 24: {
          this.eventType = input.readInt32();
          break;
        }
        case 32: {
          this.starttime = input.readInt32();
          break;
        }
        case 40: {
          this.title = input.readInt32();
          break;
        }
        case 48: {
          this.jumptype = input.readInt32();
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

    public static JournalSumNotifyContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalSumNotifyContent(), data);
    }

    public static JournalSumNotifyContent parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalSumNotifyContent().mergeFrom(input);
    }
  }

  /**
   * Holds two int32 fields, journaltime as field 1 and type as field 2.
   */
  public static final class JournalSummary extends ExtendableMessageNano<JournalSummary> {
    private static volatile JournalSummary[] _emptyArray;
    public int journaltime;
    public int type;

    public static JournalSummary[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalSummary[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalSummary() {
      clear();
    }

    /**
     * Both fields reset to 0.
     */
    public JournalSummary clear() {
      this.journaltime = 0;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A summary with both fields at 0 encodes to nothing, yet still costs its parent list a tag
      // and a zero length.
      if (this.journaltime != 0) {
        output.writeInt32(1, this.journaltime);
      }
      if (this.type != 0) {
        output.writeInt32(2, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.journaltime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.journaltime);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
      }
      return size;
    }

    @Override
    public JournalSummary mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 fills journaltime and tag 16 fills type.
        case 8: {
          this.journaltime = input.readInt32();
          break;
        }
        case 16: {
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

    public static JournalSummary parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalSummary(), data);
    }

    public static JournalSummary parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalSummary().mergeFrom(input);
    }
  }

  /**
   * Holds only a repeated JournalSummary list as field 1.
   */
  public static final class JournalSummaryList extends ExtendableMessageNano<JournalSummaryList> {
    private static volatile JournalSummaryList[] _emptyArray;
    public JournalSummary[] summaries;

    public static JournalSummaryList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JournalSummaryList[0];
          }
        }
      }
      return _emptyArray;
    }

    public JournalSummaryList() {
      clear();
    }

    /**
     * Resets to the shared empty JournalSummary array.
     */
    public JournalSummaryList clear() {
      this.summaries = JournalSummary.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.summaries != null && this.summaries.length > 0) {
        for (JournalSummary element : this.summaries) {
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
      // Each non-null summary adds its tag, length prefix and body, at most 2 + 12 bytes per
      // summary.
      if (this.summaries != null && this.summaries.length > 0) {
        for (JournalSummary element : this.summaries) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public JournalSummaryList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 appends summaries in runs after any already present.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.summaries == null ? 0 : this.summaries.length;
          JournalSummary[] newArray = new JournalSummary[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.summaries, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new JournalSummary();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new JournalSummary();
          input.readMessage(newArray[i]);
          this.summaries = newArray;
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

    public static JournalSummaryList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new JournalSummaryList(), data);
    }

    public static JournalSummaryList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new JournalSummaryList().mergeFrom(input);
    }
  }

  /**
   * One template item: an optional MngJournalTemplateRule as field 1, an int64 templateId as field
   * 2, an int32 templateStatus as field 3 and a String urlTemplateId as field 4.
   */
  public static final class MngJournalCommAppListItem extends ExtendableMessageNano<MngJournalCommAppListItem> {
    private static volatile MngJournalCommAppListItem[] _emptyArray;
    public MngJournalTemplateRule rule;
    public long templateId;
    public int templateStatus;
    /**
     * Must stay non-null for the equals test in writeTo.
     */
    public String urlTemplateId;

    public static MngJournalCommAppListItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MngJournalCommAppListItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public MngJournalCommAppListItem() {
      clear();
    }

    /**
     * The rule child resets to null; the string resets to empty.
     */
    public MngJournalCommAppListItem clear() {
      this.rule = null;
      this.templateId = 0L;
      this.templateStatus = 0;
      this.urlTemplateId = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // The rule is written whenever non-null, with its length taken from the child's cached size.
      if (this.rule != null) {
        output.writeMessage(1, this.rule);
      }
      if (this.templateId != 0L) {
        output.writeInt64(2, this.templateId);
      }
      if (this.templateStatus != 0) {
        output.writeInt32(3, this.templateStatus);
      }
      if (!this.urlTemplateId.equals("")) {
        output.writeString(4, this.urlTemplateId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.rule != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.rule);
      }
      if (this.templateId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.templateId);
      }
      if (this.templateStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.templateStatus);
      }
      if (!this.urlTemplateId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.urlTemplateId);
      }
      return size;
    }

    @Override
    public MngJournalCommAppListItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 merges into rule, so a second field 1 combines with the first: its repeated lists
        // append.
        case 10: {
          if (this.rule == null) {
            this.rule = new MngJournalTemplateRule();
          }
          input.readMessage(this.rule);
          break;
        }
        // Tag 16 is field 2 read as a full 64-bit value.
        case 16: {
          this.templateId = input.readInt64();
          break;
        }
        case 24: {
          this.templateStatus = input.readInt32();
          break;
        }
        // Tag 34 is field 4, length-delimited text.
        case 34: {
          this.urlTemplateId = input.readString();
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

    public static MngJournalCommAppListItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MngJournalCommAppListItem(), data);
    }

    public static MngJournalCommAppListItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MngJournalCommAppListItem().mergeFrom(input);
    }
  }

  /**
   * Wraps a single optional MngJournalTemplateRule as field 1.
   */
  public static final class MngJournalCommAppTemplateRuleInfo extends ExtendableMessageNano<MngJournalCommAppTemplateRuleInfo> {
    private static volatile MngJournalCommAppTemplateRuleInfo[] _emptyArray;
    public MngJournalTemplateRule rule;

    public static MngJournalCommAppTemplateRuleInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MngJournalCommAppTemplateRuleInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public MngJournalCommAppTemplateRuleInfo() {
      clear();
    }

    /**
     * Drops the rule, leaving an instance that encodes to nothing of its own.
     */
    public MngJournalCommAppTemplateRuleInfo clear() {
      this.rule = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.rule != null) {
        output.writeMessage(1, this.rule);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.rule != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.rule);
      }
      return size;
    }

    @Override
    public MngJournalCommAppTemplateRuleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 creates the rule on first sight and merges later occurrences into it.
        case 10: {
          if (this.rule == null) {
            this.rule = new MngJournalTemplateRule();
          }
          input.readMessage(this.rule);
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

    public static MngJournalCommAppTemplateRuleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MngJournalCommAppTemplateRuleInfo(), data);
    }

    public static MngJournalCommAppTemplateRuleInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MngJournalCommAppTemplateRuleInfo().mergeFrom(input);
    }
  }

  /**
   * Describes a reporter with name and tagname as bytes in fields 1 and 3 and tagid and vid as
   * int64 in fields 2 and 4.
   */
  public static final class MngJournalReporterInfo extends ExtendableMessageNano<MngJournalReporterInfo> {
    private static volatile MngJournalReporterInfo[] _emptyArray;
    public byte[] name;
    public long tagid;
    public byte[] tagname;
    public long vid;

    public static MngJournalReporterInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MngJournalReporterInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public MngJournalReporterInfo() {
      clear();
    }

    /**
     * Bytes reset to the shared empty array, ids to 0L.
     */
    public MngJournalReporterInfo clear() {
      this.name = WireFormatNano.EMPTY_BYTES;
      this.tagid = 0L;
      this.tagname = WireFormatNano.EMPTY_BYTES;
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Field numbers interleave the byte and integer fields: name 1, tagid 2, tagname 3, vid 4.
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.name);
      }
      if (this.tagid != 0L) {
        output.writeInt64(2, this.tagid);
      }
      if (!Arrays.equals(this.tagname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.tagname);
      }
      if (this.vid != 0L) {
        output.writeInt64(4, this.vid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
      }
      // Each non-zero id adds one tag byte plus a one- to ten-byte varint.
      if (this.tagid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.tagid);
      }
      if (!Arrays.equals(this.tagname, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.tagname);
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.vid);
      }
      return size;
    }

    @Override
    public MngJournalReporterInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.name = input.readBytes();
          break;
        }
        // Tag 16 is tagid and tag 32 below is vid, both varints.
        case 16: {
          this.tagid = input.readInt64();
          break;
        }
        case 26: {
          this.tagname = input.readBytes();
          break;
        }
        case 32: {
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

    public static MngJournalReporterInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MngJournalReporterInfo(), data);
    }

    public static MngJournalReporterInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MngJournalReporterInfo().mergeFrom(input);
    }
  }

  /**
   * Gathers a template's rules: an optional WorkLogWhiteUser (1) and WorkLogSituationResultRule
   * (2), repeated WorkLogRemindPushRule (3) and MngJournalReporterInfo (4) lists, and an optional
   * TemplateRange (5).
   */
  public static final class MngJournalTemplateRule extends ExtendableMessageNano<MngJournalTemplateRule> {
    private static volatile MngJournalTemplateRule[] _emptyArray;
    public WorkLogWhiteUser whiteuser;
    public WorkLogSituationResultRule resultrule;
    /**
     * Field 3, tag 26.
     */
    public WorkLogRemindPushRule[] remindrules;
    /**
     * Field 4, tag 34.
     */
    public MngJournalReporterInfo[] reporters;
    public TemplateRange tempateRange;

    public static MngJournalTemplateRule[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MngJournalTemplateRule[0];
          }
        }
      }
      return _emptyArray;
    }

    public MngJournalTemplateRule() {
      clear();
    }

    /**
     * Singular children reset to null and repeated ones to shared empty arrays, so a cleared rule
     * encodes to nothing of its own.
     */
    public MngJournalTemplateRule clear() {
      this.whiteuser = null;
      this.resultrule = null;
      this.remindrules = WorkLogRemindPushRule.emptyArray();
      this.reporters = MngJournalReporterInfo.emptyArray();
      this.tempateRange = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.whiteuser != null) {
        output.writeMessage(1, this.whiteuser);
      }
      if (this.resultrule != null) {
        output.writeMessage(2, this.resultrule);
      }
      // Remind rules are written before reporters, matching their field numbers 3 and 4.
      if (this.remindrules != null && this.remindrules.length > 0) {
        for (WorkLogRemindPushRule element : this.remindrules) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.reporters != null && this.reporters.length > 0) {
        for (MngJournalReporterInfo element : this.reporters) {
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (this.tempateRange != null) {
        output.writeMessage(5, this.tempateRange);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // This size depends on every child's size, so a change deep inside, such as a longer
      // whitelist, must happen before sizing and writing.
      int size = super.computeSerializedSize();
      if (this.whiteuser != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.whiteuser);
      }
      if (this.resultrule != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.resultrule);
      }
      if (this.remindrules != null && this.remindrules.length > 0) {
        for (WorkLogRemindPushRule element : this.remindrules) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.reporters != null && this.reporters.length > 0) {
        for (MngJournalReporterInfo element : this.reporters) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (this.tempateRange != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.tempateRange);
      }
      return size;
    }

    @Override
    public MngJournalTemplateRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 merges into whiteuser and tag 18 below into resultrule, each created on first
        // use.
        case 10: {
          if (this.whiteuser == null) {
            this.whiteuser = new WorkLogWhiteUser();
          }
          input.readMessage(this.whiteuser);
          break;
        }
        case 18: {
          if (this.resultrule == null) {
            this.resultrule = new WorkLogSituationResultRule();
          }
          input.readMessage(this.resultrule);
          break;
        }
        // Tag 26 appends remind rules in runs.
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.remindrules == null ? 0 : this.remindrules.length;
          WorkLogRemindPushRule[] newArray = new WorkLogRemindPushRule[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.remindrules, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new WorkLogRemindPushRule();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new WorkLogRemindPushRule();
          input.readMessage(newArray[i]);
          this.remindrules = newArray;
          break;
        }
        // Tag 34 appends reporters; its run count is separate from field 3.
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.reporters == null ? 0 : this.reporters.length;
          MngJournalReporterInfo[] newArray = new MngJournalReporterInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.reporters, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new MngJournalReporterInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new MngJournalReporterInfo();
          input.readMessage(newArray[i]);
          this.reporters = newArray;
          break;
        }
        // Tag 42 is field 5, merged into tempateRange.
        case 42: {
          if (this.tempateRange == null) {
            this.tempateRange = new TemplateRange();
          }
          input.readMessage(this.tempateRange);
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

    public static MngJournalTemplateRule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MngJournalTemplateRule(), data);
    }

    public static MngJournalTemplateRule parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MngJournalTemplateRule().mergeFrom(input);
    }
  }

  /**
   * Holds a repeated list of byte strings, wordings, as field 1.
   */
  public static final class ShowRecordInfo extends ExtendableMessageNano<ShowRecordInfo> {
    private static volatile ShowRecordInfo[] _emptyArray;
    /**
     * Each element is a separate byte string; null elements are skipped when writing and sizing.
     */
    public byte[][] wordings;

    public static ShowRecordInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShowRecordInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShowRecordInfo() {
      clear();
    }

    /**
     * Resets to the shared empty two-dimensional byte array from WireFormatNano.
     */
    public ShowRecordInfo clear() {
      this.wordings = WireFormatNano.EMPTY_BYTES_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.wordings != null && this.wordings.length > 0) {
        // Each non-null element, even a zero-length one, becomes a tag-10 record; unlike single
        // byte fields, empty elements are kept.
        for (byte[] element : this.wordings) {
          if (element != null) {
            output.writeBytes(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.wordings != null && this.wordings.length > 0) {
        // dataCount counts only non-null elements so the tag bytes match what writeTo emits; a
        // 2-byte element and a null give 1 tag + 1 length + 2 bytes = 4.
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.wordings) {
          if (element != null) {
            dataCount++;
            // computeBytesSizeNoTag counts the length prefix and the bytes, leaving the tag to
            // dataCount.
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        size += dataSize + dataCount * 1;
      }
      return size;
    }

    @Override
    public ShowRecordInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 gathers a run of byte strings and appends them.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.wordings == null ? 0 : this.wordings.length;
          // Only the outer array is allocated; each slot receives the array returned by readBytes.
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.wordings, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          newArray[i] = input.readBytes();
          this.wordings = newArray;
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

    public static ShowRecordInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShowRecordInfo(), data);
    }

    public static ShowRecordInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ShowRecordInfo().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; it carries only extension and unknown data, and a fresh instance encodes
   * to zero bytes.
   */
  public static final class SubmitJournalReq extends ExtendableMessageNano<SubmitJournalReq> {
    private static volatile SubmitJournalReq[] _emptyArray;

    public static SubmitJournalReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SubmitJournalReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public SubmitJournalReq() {
      clear();
    }

    /**
     * Only the unknown-field store and cached size are reset.
     */
    public SubmitJournalReq clear() {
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
    public SubmitJournalReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SubmitJournalReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SubmitJournalReq(), data);
    }

    public static SubmitJournalReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SubmitJournalReq().mergeFrom(input);
    }
  }

  /**
   * Holds attr as int32 (1), iconurl as bytes (2), a repeated SummaryItem list (3), name as bytes
   * (4) and summaryinfoid as bytes (5).
   */
  public static final class SummaryInfo extends ExtendableMessageNano<SummaryInfo> {
    private static volatile SummaryInfo[] _emptyArray;
    public int attr;
    public byte[] iconurl;
    public SummaryItem[] itemlist;
    public byte[] name;
    public byte[] summaryinfoid;

    public static SummaryInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SummaryInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SummaryInfo() {
      clear();
    }

    /**
     * The item list resets to the shared empty SummaryItem array and all byte fields to the shared
     * empty byte array.
     */
    public SummaryInfo clear() {
      this.attr = 0;
      this.iconurl = WireFormatNano.EMPTY_BYTES;
      this.itemlist = SummaryItem.emptyArray();
      this.name = WireFormatNano.EMPTY_BYTES;
      this.summaryinfoid = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.attr != 0) {
        output.writeInt32(1, this.attr);
      }
      if (!Arrays.equals(this.iconurl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.iconurl);
      }
      // Items are written between iconurl and name, in field number order.
      if (this.itemlist != null && this.itemlist.length > 0) {
        for (SummaryItem element : this.itemlist) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.name);
      }
      if (!Arrays.equals(this.summaryinfoid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.summaryinfoid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.attr != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.attr);
      }
      if (!Arrays.equals(this.iconurl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.iconurl);
      }
      // Each non-null item adds its tag, length prefix and body.
      if (this.itemlist != null && this.itemlist.length > 0) {
        for (SummaryItem element : this.itemlist) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.name);
      }
      if (!Arrays.equals(this.summaryinfoid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.summaryinfoid);
      }
      return size;
    }

    @Override
    public SummaryInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is attr.
        case 8: {
          this.attr = input.readInt32();
          break;
        }
        case 18: {
          this.iconurl = input.readBytes();
          break;
        }
        // Tag 26 appends items in runs after any already present.
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.itemlist == null ? 0 : this.itemlist.length;
          SummaryItem[] newArray = new SummaryItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.itemlist, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SummaryItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new SummaryItem();
          input.readMessage(newArray[i]);
          this.itemlist = newArray;
          break;
        }
        // Tags 34 and 42 replace name and summaryinfoid.
        case 34: {
          this.name = input.readBytes();
          break;
        }
        case 42: {
          this.summaryinfoid = input.readBytes();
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

    public static SummaryInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SummaryInfo(), data);
    }

    public static SummaryInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SummaryInfo().mergeFrom(input);
    }
  }

  /**
   * Holds attr as int32 (1), summaryitemid and title as bytes (2 and 3) and sum as int32 (4).
   */
  public static final class SummaryItem extends ExtendableMessageNano<SummaryItem> {
    private static volatile SummaryItem[] _emptyArray;
    public int attr;
    public byte[] summaryitemid;
    public byte[] title;
    public int sum;

    public static SummaryItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SummaryItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public SummaryItem() {
      clear();
    }

    /**
     * Resets both integers to 0 and both byte fields to the shared empty array.
     */
    public SummaryItem clear() {
      this.attr = 0;
      this.summaryitemid = WireFormatNano.EMPTY_BYTES;
      this.title = WireFormatNano.EMPTY_BYTES;
      this.sum = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.attr != 0) {
        output.writeInt32(1, this.attr);
      }
      if (!Arrays.equals(this.summaryitemid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.summaryitemid);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.title);
      }
      // A sum of 0 is not sent, so it reads back as 0 whether it was 0 or missing.
      if (this.sum != 0) {
        output.writeInt32(4, this.sum);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.attr != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.attr);
      }
      if (!Arrays.equals(this.summaryitemid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.summaryitemid);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
      }
      if (this.sum != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.sum);
      }
      return size;
    }

    @Override
    public SummaryItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 8, 18, 26 and 32 map to attr, summaryitemid, title and sum.
        case 8: {
          this.attr = input.readInt32();
          break;
        }
        case 18: {
          this.summaryitemid = input.readBytes();
          break;
        }
        case 26: {
          this.title = input.readBytes();
          break;
        }
        case 32: {
          this.sum = input.readInt32();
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

    public static SummaryItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SummaryItem(), data);
    }

    public static SummaryItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SummaryItem().mergeFrom(input);
    }
  }

  /**
   * Holds three repeated lists: partyids as int64 (field 1), taginfos as byte strings (field 2)
   * and vids as int64 (field 3).
   */
  public static final class TemplateRange extends ExtendableMessageNano<TemplateRange> {
    private static volatile TemplateRange[] _emptyArray;
    public long[] partyids;
    public byte[][] taginfos;
    public long[] vids;

    public static TemplateRange[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TemplateRange[0];
          }
        }
      }
      return _emptyArray;
    }

    public TemplateRange() {
      clear();
    }

    /**
     * All three lists reset to shared empty arrays from WireFormatNano.
     */
    public TemplateRange clear() {
      this.partyids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.taginfos = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Ids are written unpacked, one tag 8 per id.
      if (this.partyids != null && this.partyids.length > 0) {
        for (long element : this.partyids) {
          output.writeInt64(1, element);
        }
      }
      // Null taginfo elements are skipped; zero-length ones are written.
      if (this.taginfos != null && this.taginfos.length > 0) {
        for (byte[] element : this.taginfos) {
          if (element != null) {
            output.writeBytes(2, element);
          }
        }
      }
      if (this.vids != null && this.vids.length > 0) {
        for (long element : this.vids) {
          output.writeInt64(3, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.partyids != null && this.partyids.length > 0) {
        int dataSize = 0;
        for (long element : this.partyids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        // One tag byte per id: partyids {5, 70000} cost 2 tags + 1 + 3 = 6 bytes.
        size += dataSize + 1 * this.partyids.length;
      }
      if (this.taginfos != null && this.taginfos.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.taginfos) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        // dataCount skips null elements, matching writeTo.
        size += dataSize + dataCount * 1;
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
    public TemplateRange mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 unpacked; tag 10 below is the same field packed, and both append to
        // partyids.
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.partyids == null ? 0 : this.partyids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.partyids = newArray;
          break;
        }
        case 10: {
          // Reads the packed block length, then counts, rewinds and decodes in two passes.
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.partyids == null ? 0 : this.partyids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.partyids = newArray;
          input.popLimit(limit);
          break;
        }
        // Byte strings cannot be packed, so field 2 has only this length-delimited form, tag 18.
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.taginfos == null ? 0 : this.taginfos.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.taginfos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          newArray[i] = input.readBytes();
          this.taginfos = newArray;
          break;
        }
        // Tags 24 and 26 are field 3 unpacked and packed.
        case 24: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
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

    public static TemplateRange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TemplateRange(), data);
    }

    public static TemplateRange parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TemplateRange().mergeFrom(input);
    }
  }

  /**
   * A reminder rule with int32 dailytime, localMonthDay and localWeekDay (1 to 3), a String
   * pushtime (4), booleans syncHolidays and syncWeekend (5 and 6) and an int32 type (7).
   */
  public static final class WorkLogRemindPushRule extends ExtendableMessageNano<WorkLogRemindPushRule> {
    private static volatile WorkLogRemindPushRule[] _emptyArray;
    public int dailytime;
    public int localMonthDay;
    public int localWeekDay;
    /**
     * Must stay non-null for the equals test in writeTo.
     */
    public String pushtime;
    public boolean syncHolidays;
    public boolean syncWeekend;
    public int type;

    public static WorkLogRemindPushRule[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WorkLogRemindPushRule[0];
          }
        }
      }
      return _emptyArray;
    }

    public WorkLogRemindPushRule() {
      clear();
    }

    /**
     * Integers reset to 0, booleans to false and pushtime to "".
     */
    public WorkLogRemindPushRule clear() {
      this.dailytime = 0;
      this.localMonthDay = 0;
      this.localWeekDay = 0;
      this.pushtime = "";
      this.syncHolidays = false;
      this.syncWeekend = false;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.dailytime != 0) {
        output.writeInt32(1, this.dailytime);
      }
      if (this.localMonthDay != 0) {
        output.writeInt32(2, this.localMonthDay);
      }
      if (this.localWeekDay != 0) {
        output.writeInt32(3, this.localWeekDay);
      }
      if (!this.pushtime.equals("")) {
        output.writeString(4, this.pushtime);
      }
      // Each boolean is sent only when true, 2 bytes each.
      if (this.syncHolidays) {
        output.writeBool(5, this.syncHolidays);
      }
      if (this.syncWeekend) {
        output.writeBool(6, this.syncWeekend);
      }
      if (this.type != 0) {
        output.writeInt32(7, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.dailytime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.dailytime);
      }
      if (this.localMonthDay != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.localMonthDay);
      }
      if (this.localWeekDay != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.localWeekDay);
      }
      // Sizes pushtime's UTF-8 form plus tag and length prefix.
      if (!this.pushtime.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.pushtime);
      }
      if (this.syncHolidays) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.syncHolidays);
      }
      if (this.syncWeekend) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, this.syncWeekend);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.type);
      }
      return size;
    }

    @Override
    public WorkLogRemindPushRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 8, 16 and 24 map to dailytime, localMonthDay and localWeekDay.
        case 8: {
          this.dailytime = input.readInt32();
          break;
        }
        case 16: {
          this.localMonthDay = input.readInt32();
          break;
        }
        case 24: {
          this.localWeekDay = input.readInt32();
          break;
        }
        // Tag 34 is field 4, pushtime.
        case 34: {
          this.pushtime = input.readString();
          break;
        }
        // Tags 40 and 48 are the two booleans; any non-zero varint reads as true.
        case 40: {
          this.syncHolidays = input.readBool();
          break;
        }
        case 48: {
          this.syncWeekend = input.readBool();
          break;
        }
        // Tag 56 is field 7, type.
        case 56: {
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

    public static WorkLogRemindPushRule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WorkLogRemindPushRule(), data);
    }

    public static WorkLogRemindPushRule parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WorkLogRemindPushRule().mergeFrom(input);
    }
  }

  /**
   * Pairs an int64 vid as field 1 with a repeated WorkLogSituationReporterItem list as field 2.
   */
  public static final class WorkLogReporterItem extends ExtendableMessageNano<WorkLogReporterItem> {
    private static volatile WorkLogReporterItem[] _emptyArray;
    public long vid;
    public WorkLogSituationReporterItem[] itemlist;

    public static WorkLogReporterItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WorkLogReporterItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public WorkLogReporterItem() {
      clear();
    }

    /**
     * The list resets to the shared empty WorkLogSituationReporterItem array.
     */
    public WorkLogReporterItem clear() {
      this.vid = 0L;
      this.itemlist = WorkLogSituationReporterItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.vid != 0L) {
        output.writeInt64(1, this.vid);
      }
      // Each non-null item becomes a tag-18 record; since that type declares no fields, each
      // carries only its unknown data.
      if (this.itemlist != null && this.itemlist.length > 0) {
        for (WorkLogSituationReporterItem element : this.itemlist) {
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
      // A vid of 0 is omitted; any other value adds one tag byte plus its varint width.
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.vid);
      }
      if (this.itemlist != null && this.itemlist.length > 0) {
        for (WorkLogSituationReporterItem element : this.itemlist) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public WorkLogReporterItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.vid = input.readInt64();
          break;
        }
        // Tag 18 appends items in runs; each item keeps its contents as unknown fields.
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.itemlist == null ? 0 : this.itemlist.length;
          WorkLogSituationReporterItem[] newArray = new WorkLogSituationReporterItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.itemlist, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new WorkLogSituationReporterItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new WorkLogSituationReporterItem();
          input.readMessage(newArray[i]);
          this.itemlist = newArray;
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

    public static WorkLogReporterItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WorkLogReporterItem(), data);
    }

    public static WorkLogReporterItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WorkLogReporterItem().mergeFrom(input);
    }
  }

  /**
   * A filter with repeated int64 seldepartid (1) and selvid (2), int32 starttime and endtime (3
   * and 4), int64 itemid (5), int32 ruletype (6) and boolean isfromcard (7).
   */
  public static final class WorkLogReporterResultFlter extends ExtendableMessageNano<WorkLogReporterResultFlter> {
    private static volatile WorkLogReporterResultFlter[] _emptyArray;
    public long[] seldepartid;
    public long[] selvid;
    public int starttime;
    public int endtime;
    public long itemid;
    public int ruletype;
    public boolean isfromcard;

    public static WorkLogReporterResultFlter[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WorkLogReporterResultFlter[0];
          }
        }
      }
      return _emptyArray;
    }

    public WorkLogReporterResultFlter() {
      clear();
    }

    /**
     * Both id lists reset to the shared empty long array; scalars to 0 or false.
     */
    public WorkLogReporterResultFlter clear() {
      this.seldepartid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.selvid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.starttime = 0;
      this.endtime = 0;
      this.itemid = 0L;
      this.ruletype = 0;
      this.isfromcard = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Both id lists are written unpacked, one tag per element.
      if (this.seldepartid != null && this.seldepartid.length > 0) {
        for (long element : this.seldepartid) {
          output.writeInt64(1, element);
        }
      }
      if (this.selvid != null && this.selvid.length > 0) {
        for (long element : this.selvid) {
          output.writeInt64(2, element);
        }
      }
      if (this.starttime != 0) {
        output.writeInt32(3, this.starttime);
      }
      if (this.endtime != 0) {
        output.writeInt32(4, this.endtime);
      }
      if (this.itemid != 0L) {
        output.writeInt64(5, this.itemid);
      }
      if (this.ruletype != 0) {
        output.writeInt32(6, this.ruletype);
      }
      if (this.isfromcard) {
        output.writeBool(7, this.isfromcard);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.seldepartid != null && this.seldepartid.length > 0) {
        int dataSize = 0;
        for (long element : this.seldepartid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        // One tag byte per element plus each varint width.
        size += dataSize + 1 * this.seldepartid.length;
      }
      if (this.selvid != null && this.selvid.length > 0) {
        int dataSize = 0;
        for (long element : this.selvid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.selvid.length;
      }
      if (this.starttime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.starttime);
      }
      if (this.endtime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.endtime);
      }
      if (this.itemid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.itemid);
      }
      if (this.ruletype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.ruletype);
      }
      if (this.isfromcard) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, this.isfromcard);
      }
      return size;
    }

    @Override
    public WorkLogReporterResultFlter mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 unpacked, appended to seldepartid.
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.seldepartid == null ? 0 : this.seldepartid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.seldepartid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.seldepartid = newArray;
          break;
        }
        // Tag 10 is field 1 packed; here tag 18 further down is field 2 packed, so the meaning of
        // a tag depends on the class parsing it.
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
          int i = this.seldepartid == null ? 0 : this.seldepartid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.seldepartid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.seldepartid = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 16 is field 2 unpacked, appended to selvid.
        case 16: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.selvid == null ? 0 : this.selvid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.selvid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.selvid = newArray;
          break;
        }
        // Tag 18 is field 2 packed, decoded in two passes.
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
          int i = this.selvid == null ? 0 : this.selvid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.selvid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.selvid = newArray;
          input.popLimit(limit);
          break;
        }
        // Tags 24 to 56 are the scalar fields 3 to 7 in order.
        case 24: {
          this.starttime = input.readInt32();
          break;
        }
        case 32: {
          this.endtime = input.readInt32();
          break;
        }
        case 40: {
          this.itemid = input.readInt64();
          break;
        }
        case 48: {
          this.ruletype = input.readInt32();
          break;
        }
        case 56: {
          this.isfromcard = input.readBool();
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

    public static WorkLogReporterResultFlter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WorkLogReporterResultFlter(), data);
    }

    public static WorkLogReporterResultFlter parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WorkLogReporterResultFlter().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; each instance holds only extension and unknown data, which parsing keeps
   * and writeTo emits again.
   */
  public static final class WorkLogSituationReporterItem extends ExtendableMessageNano<WorkLogSituationReporterItem> {
    private static volatile WorkLogSituationReporterItem[] _emptyArray;

    public static WorkLogSituationReporterItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WorkLogSituationReporterItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public WorkLogSituationReporterItem() {
      clear();
    }

    /**
     * Only the unknown-field store and cached size are reset.
     */
    public WorkLogSituationReporterItem clear() {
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
    public WorkLogSituationReporterItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static WorkLogSituationReporterItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WorkLogSituationReporterItem(), data);
    }

    public static WorkLogSituationReporterItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WorkLogSituationReporterItem().mergeFrom(input);
    }
  }

  /**
   * A result item with int32 flag and ruletype (1 and 2), bytes name (3), int32 nextflag (4),
   * int64 itemid (5), int32 dailytime (6) and String pushtime (7).
   */
  public static final class WorkLogSituationResultItem extends ExtendableMessageNano<WorkLogSituationResultItem> {
    private static volatile WorkLogSituationResultItem[] _emptyArray;
    public int flag;
    public int ruletype;
    public byte[] name;
    public int nextflag;
    public long itemid;
    public int dailytime;
    /**
     * Must stay non-null for the equals test in writeTo.
     */
    public String pushtime;

    public static WorkLogSituationResultItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WorkLogSituationResultItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public WorkLogSituationResultItem() {
      clear();
    }

    /**
     * Resets all seven fields; pushtime to "" and name to the shared empty byte array.
     */
    public WorkLogSituationResultItem clear() {
      this.flag = 0;
      this.ruletype = 0;
      this.name = WireFormatNano.EMPTY_BYTES;
      this.nextflag = 0;
      this.itemid = 0L;
      this.dailytime = 0;
      this.pushtime = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each of the seven fields is written only when away from its default.
      if (this.flag != 0) {
        output.writeInt32(1, this.flag);
      }
      if (this.ruletype != 0) {
        output.writeInt32(2, this.ruletype);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.name);
      }
      if (this.nextflag != 0) {
        output.writeInt32(4, this.nextflag);
      }
      if (this.itemid != 0L) {
        output.writeInt64(5, this.itemid);
      }
      if (this.dailytime != 0) {
        output.writeInt32(6, this.dailytime);
      }
      if (!this.pushtime.equals("")) {
        output.writeString(7, this.pushtime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.flag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.flag);
      }
      if (this.ruletype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.ruletype);
      }
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
      }
      if (this.nextflag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.nextflag);
      }
      // itemid is int64, so a large id adds up to ten varint bytes plus its tag.
      if (this.itemid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.itemid);
      }
      if (this.dailytime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.dailytime);
      }
      if (!this.pushtime.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.pushtime);
      }
      return size;
    }

    @Override
    public WorkLogSituationResultItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 8 and 16 map to flag and ruletype.
        case 8: {
          this.flag = input.readInt32();
          break;
        }
        case 16: {
          this.ruletype = input.readInt32();
          break;
        }
        // Tag 26 is field 3, name.
        case 26: {
          this.name = input.readBytes();
          break;
        }
        case 32: {
          this.nextflag = input.readInt32();
          break;
        }
        // Tag 40 is field 5, read as a 64-bit varint.
        case 40: {
          this.itemid = input.readInt64();
          break;
        }
        case 48: {
          this.dailytime = input.readInt32();
          break;
        }
        // Tag 58 is field 7, pushtime.
        case 58: {
          this.pushtime = input.readString();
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

    public static WorkLogSituationResultItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WorkLogSituationResultItem(), data);
    }

    public static WorkLogSituationResultItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WorkLogSituationResultItem().mergeFrom(input);
    }
  }

  /**
   * A result rule with int32 type and dailytime (1 and 2), a String pushtime (3), int32 nextflag,
   * localMonthNum and localWeekNum (4 to 6) and booleans realnotify and resultnotify (7 and 8).
   */
  public static final class WorkLogSituationResultRule extends ExtendableMessageNano<WorkLogSituationResultRule> {
    private static volatile WorkLogSituationResultRule[] _emptyArray;
    public int type;
    public int dailytime;
    /**
     * Must stay non-null for the equals test in writeTo.
     */
    public String pushtime;
    public int nextflag;
    public int localMonthNum;
    public int localWeekNum;
    public boolean realnotify;
    public boolean resultnotify;

    public static WorkLogSituationResultRule[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WorkLogSituationResultRule[0];
          }
        }
      }
      return _emptyArray;
    }

    public WorkLogSituationResultRule() {
      clear();
    }

    /**
     * Resets every field, leaving a rule that encodes to nothing.
     */
    public WorkLogSituationResultRule clear() {
      this.type = 0;
      this.dailytime = 0;
      this.pushtime = "";
      this.nextflag = 0;
      this.localMonthNum = 0;
      this.localWeekNum = 0;
      this.realnotify = false;
      this.resultnotify = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.dailytime != 0) {
        output.writeInt32(2, this.dailytime);
      }
      if (!this.pushtime.equals("")) {
        output.writeString(3, this.pushtime);
      }
      if (this.nextflag != 0) {
        output.writeInt32(4, this.nextflag);
      }
      if (this.localMonthNum != 0) {
        output.writeInt32(5, this.localMonthNum);
      }
      if (this.localWeekNum != 0) {
        output.writeInt32(6, this.localWeekNum);
      }
      // The booleans are fields 7 and 8, sent only when true.
      if (this.realnotify) {
        output.writeBool(7, this.realnotify);
      }
      if (this.resultnotify) {
        output.writeBool(8, this.resultnotify);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Mirrors writeTo for all eight fields.
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (this.dailytime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.dailytime);
      }
      if (!this.pushtime.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.pushtime);
      }
      if (this.nextflag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.nextflag);
      }
      if (this.localMonthNum != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.localMonthNum);
      }
      if (this.localWeekNum != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.localWeekNum);
      }
      if (this.realnotify) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, this.realnotify);
      }
      if (this.resultnotify) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.resultnotify);
      }
      return size;
    }

    @Override
    public WorkLogSituationResultRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          this.dailytime = input.readInt32();
          break;
        }
        // Tag 26 is field 3, pushtime.
        case 26: {
          this.pushtime = input.readString();
          break;
        }
        case 32: {
          this.nextflag = input.readInt32();
          break;
        }
        case 40: {
          this.localMonthNum = input.readInt32();
          break;
        }
        case 48: {
          this.localWeekNum = input.readInt32();
          break;
        }
        // Tags 56 and 64 are the two booleans.
        case 56: {
          this.realnotify = input.readBool();
          break;
        }
        case 64: {
          this.resultnotify = input.readBool();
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

    public static WorkLogSituationResultRule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WorkLogSituationResultRule(), data);
    }

    public static WorkLogSituationResultRule parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WorkLogSituationResultRule().mergeFrom(input);
    }
  }

  /**
   * Holds partyids as int64 (1), taginfos as byte strings (2), vids as int64 (3) and an int32
   * version (4), the same layout as TemplateRange plus version.
   */
  public static final class WorkLogWhiteUser extends ExtendableMessageNano<WorkLogWhiteUser> {
    private static volatile WorkLogWhiteUser[] _emptyArray;
    public long[] partyids;
    public byte[][] taginfos;
    public long[] vids;
    public int version;

    public static WorkLogWhiteUser[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WorkLogWhiteUser[0];
          }
        }
      }
      return _emptyArray;
    }

    public WorkLogWhiteUser() {
      clear();
    }

    /**
     * Lists reset to shared empty arrays; version to 0.
     */
    public WorkLogWhiteUser clear() {
      this.partyids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.taginfos = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.version = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Ids are written unpacked, one tag per id.
      if (this.partyids != null && this.partyids.length > 0) {
        for (long element : this.partyids) {
          output.writeInt64(1, element);
        }
      }
      if (this.taginfos != null && this.taginfos.length > 0) {
        for (byte[] element : this.taginfos) {
          if (element != null) {
            output.writeBytes(2, element);
          }
        }
      }
      if (this.vids != null && this.vids.length > 0) {
        for (long element : this.vids) {
          output.writeInt64(3, element);
        }
      }
      // version is sent only when non-zero.
      if (this.version != 0) {
        output.writeInt32(4, this.version);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.partyids != null && this.partyids.length > 0) {
        int dataSize = 0;
        for (long element : this.partyids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.partyids.length;
      }
      if (this.taginfos != null && this.taginfos.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (byte[] element : this.taginfos) {
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
          }
        }
        // dataCount skips null taginfos, matching writeTo.
        size += dataSize + dataCount * 1;
      }
      if (this.vids != null && this.vids.length > 0) {
        int dataSize = 0;
        for (long element : this.vids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vids.length;
      }
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.version);
      }
      return size;
    }

    @Override
    public WorkLogWhiteUser mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 unpacked and tag 10 packed both append to partyids.
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.partyids == null ? 0 : this.partyids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.partyids = newArray;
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
          int i = this.partyids == null ? 0 : this.partyids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.partyids = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 18 appends byte strings to taginfos.
        case 18: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.taginfos == null ? 0 : this.taginfos.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(this.taginfos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          newArray[i] = input.readBytes();
          this.taginfos = newArray;
          break;
        }
        // Tags 24 and 26 are vids unpacked and packed.
        case 24: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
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
        // Tag 32 is field 4, version.
        case 32: {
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

    public static WorkLogWhiteUser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WorkLogWhiteUser(), data);
    }

    public static WorkLogWhiteUser parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WorkLogWhiteUser().mergeFrom(input);
    }
  }
}
