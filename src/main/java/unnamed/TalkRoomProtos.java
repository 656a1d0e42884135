/*
 * Defines the wire messages as nested nano-protobuf classes that all run the same cycle. The
 * constructor calls clear() to put every field at its default and mark the size cache stale.
 * computeSerializedSize() adds up the bytes of each field that differs from its default, and
 * writeTo() emits exactly those fields in the same order. mergeFrom() reads tags until the input
 * ends, storing tags it does not know as unknown fields. Messages nest: RoomConfig sits inside
 * most room answers, MemberInfo carries a ConvInfo and ClientSceneExt entries, RoomStatus holds a
 * RoomAuthInfo that holds a ChannelInfo, and SyncMemberResp wraps a MemberData page.
 */
package unnamed;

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
 * Nano-protobuf messages of the voice rooms (calls and meetings) that TalkRoomService exchanges with the room server and the media engine. Field numbers are this project's own (declaration order); they follow no published schema.
 */
public final class TalkRoomProtos {

    /**
     * Holds nested message types only. The private constructor means the outer class is never
     * instantiated, and each message is reached as TalkRoomProtos.Name.
     */
    private TalkRoomProtos() {
    }

    /** Answer to an invite acknowledgement (the invite's room and members). */
    public static final class AckResp extends ExtendableMessageNano<AckResp> {

        /**
         * Shared zero-length array handed out by emptyArray(). It is volatile so that a thread
         * which sees it non-null also sees the finished array published from inside the
         * double-checked lock.
         */
        private static volatile AckResp[] _emptyArray;

        /**
         * Field 1, wire tag 10 = (1 << 3) | 2, the length-delimited wire type. It is written only
         * when neither null nor empty, so a reader cannot tell an empty string from an absent one.
         * clear() sets it back to the empty string rather than null.
         */
        public String groupId;
        /**
         * Field 2, varint tag 16. Zero is the default and is never written. A negative value is
         * sign-extended to ten varint bytes, so roomid -1 costs 1 + 10 = 11 bytes while roomid 5
         * costs 2.
         */
        public int roomid;
        /**
         * Field 3, varint tag 24, 64 bits wide. Worked size: roomkey 300 encodes as the two varint
         * bytes 0xAC 0x02, so with its one-byte tag it costs 3 bytes.
         */
        public long roomkey;
        /**
         * Fields 4 and 5 (tags 34 and 42) both carry a RoomConfig but are separate slots on the
         * wire. A null reference means the field is absent and nothing is written for it.
         */
        public RoomConfig config;
        /**
         * Field 5, tag 42. It is left null by clear() and filled by mergeFrom only when a tag-42
         * record appears.
         */
        public RoomConfig roomConfig;
        /**
         * Repeated field 6 (tag 50): one length-delimited MemberInfo record per entry, in array
         * order. Null slots are skipped both when sizing and when writing, so they leave no trace
         * in the output.
         */
        public MemberInfo[] members;
        /**
         * Repeated field 7 (tag 58) has the same element type as members. The two lists are parsed
         * and written independently and never merged with each other.
         */
        public MemberInfo[] memberList;

        /**
         * Hands out one shared zero-length array. The first null test avoids taking the
         * library-wide lazy-init lock once the array exists. The second test, inside the lock,
         * stops two racing threads from each publishing their own array.
         */
        public static AckResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AckResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear() so that a new instance starts with every field at its default and
         * no cached size.
         */
        public AckResp() {
            clear();
        }

        /**
         * Resets the message in place and returns this so calls can chain. Repeated fields get
         * fresh zero-length arrays rather than the shared emptyArray(), and message fields become
         * null. Stored unknown fields are dropped, and cachedSize -1 marks the size as not yet
         * computed.
         */
        public AckResp clear() {
            this.groupId = "";
            this.roomid = 0;
            this.roomkey = 0L;
            this.config = null;
            this.roomConfig = null;
            this.members = new MemberInfo[0];
            this.memberList = new MemberInfo[0];
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the superclass total, which counts stored unknown fields and extensions.
            // It then adds each field under exactly the condition writeTo uses to emit it.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                // computeStringSize counts the tag, the length varint and the UTF-8 bytes: a
                // groupId of "ab" gives 1 + 1 + 2 = 4 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomkey);
            }
            if (this.config != null) {
                // computeMessageSize asks the nested RoomConfig for its own size. That call also
                // stores the size in the nested object's cache, where the length prefix written
                // later reads it.
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.config);
            }
            if (this.roomConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.roomConfig);
            }
            if (this.members != null && this.members.length > 0) {
                // Each non-null element adds its own tag and length prefix: two members of 5 bytes
                // each add (1 + 1 + 5) * 2 = 14 bytes.
                for (MessageNano element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.memberList != null && this.memberList.length > 0) {
                for (MessageNano element : this.memberList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Emits fields in field-number order under the same tests as computeSerializedSize.
            // toByteArray sizes its buffer from that pass, so any drift between the two makes the
            // write overrun the buffer or fall short of it, and the library then fails the write.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(3, this.roomkey);
            }
            if (this.config != null) {
                // writeMessage writes the tag, then the nested message's cached size as a length
                // prefix, then the nested body.
                output.writeMessage(4, this.config);
            }
            if (this.roomConfig != null) {
                output.writeMessage(5, this.roomConfig);
            }
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        // Skipping null slots here, as the size pass does, keeps the byte count
                        // and the output equal.
                        output.writeMessage(6, element);
                    }
                }
            }
            if (this.memberList != null && this.memberList.length > 0) {
                for (MessageNano element : this.memberList) {
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            // Stored unknown fields and extensions are written last, so data this class does not
            // model survives a parse-and-write round trip.
            super.writeTo(output);
        }

        @Override
        public AckResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until readTag() returns 0 at the end of input. Each tag is (field number
            // << 3) | wire type: 10 is field 1 length-delimited, 16 is field 2 varint and 24 is
            // field 3 varint.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // A string or scalar seen twice keeps the later value, as protobuf merging
                    // requires.
                    this.groupId = input.readString();
                } else if (tag == 16) {
                    this.roomid = input.readInt32();
                } else if (tag == 24) {
                    this.roomkey = input.readInt64();
                } else if (tag == 34) {
                    // Reusing an existing RoomConfig means that a second field-4 record, or a
                    // merge into an already filled message, combines into the first object instead
                    // of replacing it.
                    if (this.config == null) {
                        this.config = new RoomConfig();
                    }
                    input.readMessage(this.config);
                } else if (tag == 42) {
                    if (this.roomConfig == null) {
                        this.roomConfig = new RoomConfig();
                    }
                    input.readMessage(this.roomConfig);
                } else if (tag == 50) {
                    // getRepeatedFieldArrayLength counts the run of back-to-back tag-50 records,
                    // beginning with the one just read, and then rewinds the input. The array
                    // therefore grows once per run instead of once per element.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    // Existing entries are kept and new ones appended, so calling mergeFrom on a
                    // filled message accumulates members rather than replacing them.
                    int i = this.members == null ? 0 : this.members.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, grown, 0, i);
                    }
                    // Reads every entry but the last, consuming the next entry's tag after each
                    // one. With 2 existing members and a run of 3, grown has 5 slots: slots 2 and
                    // 3 are filled here and slot 4 below.
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    // The last entry is read without a following readTag(), which leaves whatever
                    // tag comes next for the loop head to dispatch.
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.members = grown;
                } else if (tag == 58) {
                    // Field 7 grows by run length in the same way. If tag-58 records are split by
                    // other fields, each run triggers its own grow-and-copy, and entry order is
                    // still kept.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = this.memberList == null ? 0 : this.memberList.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.memberList, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.memberList = grown;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a whole array into a fresh message. The library helper also checks that parsing
         * stopped at the true end of the data, and throws InvalidProtocolBufferNanoException when
         * it did not.
         */
        public static AckResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AckResp(), data);
        }

        /**
         * Reads from a stream already positioned at this message's first tag. Unlike the array
         * form it makes no end-of-data check, so the limits the caller set on the input decide
         * where it stops.
         */
        public static AckResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AckResp().mergeFrom(input);
        }
    }

    /** Answer to adding members to a room. */
    public static final class AddMemberResponse extends ExtendableMessageNano<AddMemberResponse> {

        /**
         * Backing field of emptyArray(); it stays null until the first call.
         */
        private static volatile AddMemberResponse[] _emptyArray;

        /**
         * Fields 1 to 3 use the same numbers and types as in AckResp (tags 10, 16 and 24), so
         * those three values decode alike from either message's bytes.
         */
        public String groupId;
        public int roomid;
        public long roomkey;
        /**
         * Repeated field 4, tag 34 = (4 << 3) | 2. Here the member list comes before roomConfig on
         * the wire, the reverse of AckResp, where the config fields precede the member lists.
         */
        public MemberInfo[] members;
        /**
         * Field 5, tag 42; it stays null after clear() until it is set or parsed.
         */
        public RoomConfig roomConfig;

        /**
         * Uses the same double-checked lazy creation as the other messages. A zero-length array
         * has no elements to change, so one instance serves every caller.
         */
        public static AddMemberResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddMemberResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddMemberResponse() {
            clear();
        }

        /**
         * Leaves groupId as the empty string, not null. The null tests in the size and write
         * passes therefore only matter for values assigned from outside.
         */
        public AddMemberResponse clear() {
            this.groupId = "";
            this.roomid = 0;
            this.roomkey = 0L;
            this.members = new MemberInfo[0];
            this.roomConfig = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: roomid 7 and one member whose body is 3 bytes give 2 (tag plus one-byte
            // varint) + 1 + 1 + 3 = 7 bytes.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomkey);
            }
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            // Counted after the members because field 5 is written after field 4. The order of
            // terms does not change the total, but it mirrors writeTo.
            if (this.roomConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.roomConfig);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(3, this.roomkey);
            }
            // Each member is written as its own tag-34 record, never as one block, which is what
            // lets mergeFrom count them by repeated tags.
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.roomConfig != null) {
                output.writeMessage(5, this.roomConfig);
            }
            super.writeTo(output);
        }

        @Override
        public AddMemberResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 10 is groupId, 16 is roomid, 24 is roomkey, 34 is a member and 42 is the
                // config; anything else falls through to storeUnknownField.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (tag == 16) {
                    this.roomid = input.readInt32();
                } else if (tag == 24) {
                    this.roomkey = input.readInt64();
                } else if (tag == 34) {
                    // For a run of 4 tag-34 members on an empty message, count is 4: the loop
                    // fills slots 0 to 2 and the final read fills slot 3.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.members == null ? 0 : this.members.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, grown, 0, i);
                    }
                    // With a run of 1 on an empty array, grown.length - 1 is 0, so this loop is
                    // skipped and only the read after it runs.
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.members = grown;
                } else if (tag == 42) {
                    // A second field-5 record merges into the RoomConfig already held here.
                    if (this.roomConfig == null) {
                        this.roomConfig = new RoomConfig();
                    }
                    input.readMessage(this.roomConfig);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Builds a fresh message from a complete byte array, with the library's end-of-data check.
         */
        public static AddMemberResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddMemberResponse(), data);
        }

        /**
         * Stream form, without the end-of-data check.
         */
        public static AddMemberResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AddMemberResponse().mergeFrom(input);
        }
    }

    /** What the dialog of a refused call shows. */
    public static final class AuthDialogInfo extends ExtendableMessageNano<AuthDialogInfo> {

        /**
         * Filled lazily by emptyArray().
         */
        private static volatile AuthDialogInfo[] _emptyArray;

        /**
         * Field 1, tag 10. Like the other two strings it is written only when non-empty, and null
         * is treated the same as empty.
         */
        public String content;
        /**
         * Field 2, tag 18 = (2 << 3) | 2.
         */
        public String buttonText;
        /**
         * Fields 3 and 4 (varint tags 24 and 32) are plain ints kept apart. A value of 0 is never
         * sent, so a reader sees 0 whether the sender set it or not.
         */
        public int errorcode;
        public int reason;
        /**
         * Field 5, tag 42, read with readString, which decodes UTF-8.
         */
        public String detail;

        public static AuthDialogInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AuthDialogInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AuthDialogInfo() {
            clear();
        }

        /**
         * Strings reset to the empty string and ints to 0, which is exactly the set of values the
         * write pass leaves out.
         */
        public AuthDialogInfo clear() {
            this.content = "";
            this.buttonText = "";
            this.errorcode = 0;
            this.reason = 0;
            this.detail = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: content "x" and errorcode 2 with nothing else give (1 + 1 + 1) + (1 +
            // 1) = 5 bytes.
            int size = super.computeSerializedSize();
            if (this.content != null && !this.content.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.buttonText != null && !this.buttonText.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.buttonText);
            }
            if (this.errorcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.errorcode);
            }
            if (this.reason != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.reason);
            }
            if (this.detail != null && !this.detail.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.detail);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes fields 1 to 5 in number order. Readers accept any order, but this pass must
            // stay identical to the size pass.
            if (this.content != null && !this.content.isEmpty()) {
                output.writeString(1, this.content);
            }
            if (this.buttonText != null && !this.buttonText.isEmpty()) {
                output.writeString(2, this.buttonText);
            }
            if (this.errorcode != 0) {
                output.writeInt32(3, this.errorcode);
            }
            if (this.reason != 0) {
                output.writeInt32(4, this.reason);
            }
            if (this.detail != null && !this.detail.isEmpty()) {
                output.writeString(5, this.detail);
            }
            super.writeTo(output);
        }

        @Override
        public AuthDialogInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 18 is field 2 length-delimited, 24 is field 3 varint, 32 is field 4 varint and
            // 42 is field 5 length-delimited. Each one overwrites any earlier value for its field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.content = input.readString();
                } else if (tag == 18) {
                    this.buttonText = input.readString();
                } else if (tag == 24) {
                    this.errorcode = input.readInt32();
                } else if (tag == 32) {
                    this.reason = input.readInt32();
                } else if (tag == 42) {
                    this.detail = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Whole-array parse with the end-of-data check.
         */
        public static AuthDialogInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AuthDialogInfo(), data);
        }

        /**
         * Stream parse; it stops at the end of input or at an end-group tag.
         */
        public static AuthDialogInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AuthDialogInfo().mergeFrom(input);
        }
    }

    /** Why a call needs an authorisation, and where to get it. */
    public static final class AuthInfo extends ExtendableMessageNano<AuthInfo> {

        /**
         * Backing array for emptyArray().
         */
        private static volatile AuthInfo[] _emptyArray;

        /**
         * Field 1, tag 10. The three strings (fields 1 to 3, tags 10, 18 and 26) are each skipped
         * when null or empty.
         */
        public String actionUrl;
        public String bodyText;
        public String actionText;
        /**
         * Field 4, varint tag 32. errorcode is field 4 here but field 3 in AuthDialogInfo, so the
         * two messages' bytes do not line up.
         */
        public int errorcode;
        /**
         * Field 5, varint tag 40 = (5 << 3) | 0.
         */
        public int authCode;

        public static AuthInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AuthInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AuthInfo() {
            clear();
        }

        /**
         * Puts every field back to the value the write pass omits and drops unknown fields, so a
         * cleared message serializes to zero bytes.
         */
        public AuthInfo clear() {
            this.actionUrl = "";
            this.bodyText = "";
            this.actionText = "";
            this.errorcode = 0;
            this.authCode = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: authCode 150 needs a two-byte varint because it exceeds 127, so that
            // field alone costs 1 + 2 = 3 bytes.
            int size = super.computeSerializedSize();
            if (this.actionUrl != null && !this.actionUrl.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.actionUrl);
            }
            if (this.bodyText != null && !this.bodyText.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.bodyText);
            }
            if (this.actionText != null && !this.actionText.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.actionText);
            }
            if (this.errorcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.errorcode);
            }
            if (this.authCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.authCode);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field order and conditions match computeSerializedSize branch for branch.
            if (this.actionUrl != null && !this.actionUrl.isEmpty()) {
                output.writeString(1, this.actionUrl);
            }
            if (this.bodyText != null && !this.bodyText.isEmpty()) {
                output.writeString(2, this.bodyText);
            }
            if (this.actionText != null && !this.actionText.isEmpty()) {
                output.writeString(3, this.actionText);
            }
            if (this.errorcode != 0) {
                output.writeInt32(4, this.errorcode);
            }
            if (this.authCode != 0) {
                output.writeInt32(5, this.authCode);
            }
            super.writeTo(output);
        }

        @Override
        public AuthInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 26 = (3 << 3) | 2 selects actionText and tag 40 selects authCode; every other
            // tag goes to storeUnknownField.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.actionUrl = input.readString();
                } else if (tag == 18) {
                    this.bodyText = input.readString();
                } else if (tag == 26) {
                    this.actionText = input.readString();
                } else if (tag == 32) {
                    this.errorcode = input.readInt32();
                } else if (tag == 40) {
                    this.authCode = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a full array into a new AuthInfo and checks that the data ended cleanly.
         */
        public static AuthInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AuthInfo(), data);
        }

        /**
         * Parses from a positioned stream, with no end-of-data check.
         */
        public static AuthInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AuthInfo().mergeFrom(input);
        }
    }

    /** Camera choice of the engine. */
    public static final class CameraParam extends ExtendableMessageNano<CameraParam> {

        /**
         * Backing array for emptyArray(), created on first use.
         */
        private static volatile CameraParam[] _emptyArray;

        /**
         * Field 1, varint tag 8. It is an int, not a boolean: any non-zero value is written as
         * given, and 0 cannot be told apart from unset.
         */
        public int isFront;

        public static CameraParam[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CameraParam[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CameraParam() {
            clear();
        }

        /**
         * Resetting isFront to 0 leaves nothing to serialize.
         */
        public CameraParam clear() {
            this.isFront = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // With isFront 1 the whole message is 2 bytes, tag 8 then varint 1. With isFront -1 it
            // is 11 bytes, because negative ints are sign-extended to ten bytes.
            int size = super.computeSerializedSize();
            if (this.isFront != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.isFront);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.isFront != 0) {
                output.writeInt32(1, this.isFront);
            }
            super.writeTo(output);
        }

        @Override
        public CameraParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Only tag 8 is recognised. A length-delimited record for field 1 (tag 10) does not
            // match and is kept as an unknown field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.isFront = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse into a new CameraParam.
         */
        public static CameraParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CameraParam(), data);
        }

        /**
         * Stream parse into a new CameraParam.
         */
        public static CameraParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CameraParam().mergeFrom(input);
        }
    }

    /** Answer to cancelling a room being made. */
    public static final class CancelCreateResponse extends ExtendableMessageNano<CancelCreateResponse> {

        /**
         * Backing field for emptyArray().
         */
        private static volatile CancelCreateResponse[] _emptyArray;

        /**
         * Field 1, tag 10, the only field. With it empty the message encodes to zero bytes plus
         * any unknown fields.
         */
        public String groupId;

        public static CancelCreateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelCreateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelCreateResponse() {
            clear();
        }

        /**
         * Also discards unknown fields, so a cleared instance writes nothing at all.
         */
        public CancelCreateResponse clear() {
            this.groupId = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A groupId of 10 ASCII characters costs 1 + 1 + 10 = 12 bytes. One of 200 needs a
            // two-byte length: 1 + 2 + 200 = 203.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same shape as ExitRoomResp, GroupChangeInfo, HelloResp, RejectResp and
            // StopLivePlayResp: one string in field 1. The bytes of any of them therefore parse
            // into any other.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            super.writeTo(output);
        }

        @Override
        public CancelCreateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the one known tag. The loop ends on tag 0, or on an end-group tag that
            // storeUnknownField rejects.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse with the end-of-data check.
         */
        public static CancelCreateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CancelCreateResponse(), data);
        }

        /**
         * Stream parse without it.
         */
        public static CancelCreateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CancelCreateResponse().mergeFrom(input);
        }
    }

    /** The media channel of an open (third-party) room. */
    public static final class ChannelInfo extends ExtendableMessageNano<ChannelInfo> {

        /**
         * Lazily created shared empty array.
         */
        private static volatile ChannelInfo[] _emptyArray;

        /**
         * Field 1, tag 10. The four string fields use tags 10, 18, 26 and 34, which are field
         * numbers 1 to 4 with wire type 2.
         */
        public String channelAppId;
        public String channelAppKey;
        public String picAppTicket;
        /**
         * Field 4, tag 34 = (4 << 3) | 2.
         */
        public String businessType;

        public static ChannelInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelInfo() {
            clear();
        }

        /**
         * All four strings reset to the empty string, never null, so the null tests below only
         * guard against values assigned from outside.
         */
        public ChannelInfo clear() {
            this.channelAppId = "";
            this.channelAppKey = "";
            this.picAppTicket = "";
            this.businessType = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Each string adds its tag, length varint and UTF-8 bytes: a channelAppId of 3 ASCII
            // characters plus a businessType of 1 gives 5 + 3 = 8 bytes.
            int size = super.computeSerializedSize();
            if (this.channelAppId != null && !this.channelAppId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.channelAppId);
            }
            if (this.channelAppKey != null && !this.channelAppKey.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.channelAppKey);
            }
            if (this.picAppTicket != null && !this.picAppTicket.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.picAppTicket);
            }
            if (this.businessType != null && !this.businessType.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.businessType);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Emitted in field order 1 to 4 under the same non-empty test as the size pass.
            if (this.channelAppId != null && !this.channelAppId.isEmpty()) {
                output.writeString(1, this.channelAppId);
            }
            if (this.channelAppKey != null && !this.channelAppKey.isEmpty()) {
                output.writeString(2, this.channelAppKey);
            }
            if (this.picAppTicket != null && !this.picAppTicket.isEmpty()) {
                output.writeString(3, this.picAppTicket);
            }
            if (this.businessType != null && !this.businessType.isEmpty()) {
                output.writeString(4, this.businessType);
            }
            super.writeTo(output);
        }

        @Override
        public ChannelInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each recognised tag overwrites the matching string, so the last occurrence wins.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.channelAppId = input.readString();
                } else if (tag == 18) {
                    this.channelAppKey = input.readString();
                } else if (tag == 26) {
                    this.picAppTicket = input.readString();
                } else if (tag == 34) {
                    this.businessType = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse into a fresh ChannelInfo.
         */
        public static ChannelInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelInfo(), data);
        }

        /**
         * Stream parse into a fresh ChannelInfo.
         */
        public static ChannelInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChannelInfo().mergeFrom(input);
        }
    }

    /** A client event sent to the room (scene type and value, extra data). */
    public static final class ClientScene extends ExtendableMessageNano<ClientScene> {

        /**
         * Shared empty array, built on first request.
         */
        private static volatile ClientScene[] _emptyArray;

        /**
         * Field 1, varint tag 8.
         */
        public int sceneType;
        /**
         * Field 2, varint tag 16.
         */
        public int sceneValue;
        /**
         * Field 3, tag 26, raw bytes. It is written only when it is not a zero-length array:
         * Arrays.equals compares contents, so any empty array matches EMPTY_BYTES.
         */
        public byte[] extraData;

        public static ClientScene[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientScene[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientScene() {
            clear();
        }

        /**
         * extraData is reset to the library's shared empty byte array rather than null, which
         * matches the emptiness test in the write pass.
         */
        public ClientScene clear() {
            this.sceneType = 0;
            this.sceneValue = 0;
            this.extraData = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: sceneType 1, sceneValue 0 and 4 bytes of extraData give 2 + 0 + (1 + 1
            // + 4) = 8 bytes.
            int size = super.computeSerializedSize();
            if (this.sceneType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.sceneType);
            }
            if (this.sceneValue != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.sceneValue);
            }
            if (!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.extraData);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sceneType != 0) {
                output.writeInt32(1, this.sceneType);
            }
            if (this.sceneValue != 0) {
                output.writeInt32(2, this.sceneValue);
            }
            // Bytes are written length-prefixed exactly as held; nothing here interprets their
            // content.
            if (!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.extraData);
            }
            super.writeTo(output);
        }

        @Override
        public ClientScene mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8 and 16 are the varints of fields 1 and 2; 26 is field 3, length-delimited.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.sceneType = input.readInt32();
                } else if (tag == 16) {
                    this.sceneValue = input.readInt32();
                } else if (tag == 26) {
                    // A second field-3 record replaces the first rather than appending to it.
                    this.extraData = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse with the end-of-data check.
         */
        public static ClientScene parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientScene(), data);
        }

        /**
         * Stream parse.
         */
        public static ClientScene parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientScene().mergeFrom(input);
        }
    }

    /** An extension of a client scene: its type, data and flag. */
    public static final class ClientSceneExt extends ExtendableMessageNano<ClientSceneExt> {

        /**
         * Backing field for the shared empty array.
         */
        private static volatile ClientSceneExt[] _emptyArray;

        /**
         * Field 1, varint tag 8.
         */
        public int extType;
        /**
         * Field 2, tag 18. Empty bytes are omitted, so a reader sees an empty array whether or not
         * the sender set one.
         */
        public byte[] extData;
        /**
         * Field 3, varint tag 24. This message keeps its bytes between two ints, whereas
         * ClientScene puts its bytes last, so the two are not interchangeable on the wire.
         */
        public int extFlag;

        public static ClientSceneExt[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientSceneExt[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientSceneExt() {
            clear();
        }

        /**
         * This reset is also the constructor's only work.
         */
        public ClientSceneExt clear() {
            this.extType = 0;
            this.extData = WireFormatNano.EMPTY_BYTES;
            this.extFlag = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: extType 3, 2 bytes of extData and extFlag 1 give 2 + 4 + 2 = 8 bytes.
            int size = super.computeSerializedSize();
            if (this.extType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.extType);
            }
            if (!Arrays.equals(this.extData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.extData);
            }
            if (this.extFlag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.extFlag);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same order and tests as the size pass.
            if (this.extType != 0) {
                output.writeInt32(1, this.extType);
            }
            if (!Arrays.equals(this.extData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.extData);
            }
            if (this.extFlag != 0) {
                output.writeInt32(3, this.extFlag);
            }
            super.writeTo(output);
        }

        @Override
        public ClientSceneExt mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 18 = (2 << 3) | 2 is extData and tag 24 is extFlag.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.extType = input.readInt32();
                } else if (tag == 18) {
                    this.extData = input.readBytes();
                } else if (tag == 24) {
                    this.extFlag = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * MemberInfo and RoomResp read their entries through readMessage on new instances; these
         * static forms parse a standalone copy.
         */
        public static ClientSceneExt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientSceneExt(), data);
        }

        /**
         * Stream form of the standalone parse.
         */
        public static ClientSceneExt parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientSceneExt().mergeFrom(input);
        }
    }

    /** The meeting of a room (a MeetingAppoint as bytes). */
    public static final class ConferenceInfo extends ExtendableMessageNano<ConferenceInfo> {

        /**
         * Shared empty array, made lazily.
         */
        private static volatile ConferenceInfo[] _emptyArray;

        /**
         * Field 1, tag 10, an opaque byte block that this class only carries and never looks
         * inside.
         */
        public byte[] meetingInfo;

        public static ConferenceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConferenceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConferenceInfo() {
            clear();
        }

        /**
         * meetingInfo goes back to EMPTY_BYTES, the value the write pass leaves out.
         */
        public ConferenceInfo clear() {
            this.meetingInfo = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 100-byte meetingInfo costs 1 + 1 + 100 = 102 bytes. At 128 bytes the length varint
            // grows to two bytes, giving 131.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.meetingInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.meetingInfo);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty.
            if (!Arrays.equals(this.meetingInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.meetingInfo);
            }
            super.writeTo(output);
        }

        @Override
        public ConferenceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // The last field-1 record wins.
                    this.meetingInfo = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static ConferenceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConferenceInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static ConferenceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConferenceInfo().mergeFrom(input);
        }
    }

    /** The conversation a member called from. */
    public static final class ConvInfo extends ExtendableMessageNano<ConvInfo> {

        /**
         * Shared empty array for this type.
         */
        private static volatile ConvInfo[] _emptyArray;

        /**
         * Field 1, varint tag 8, 64 bits. Values up to 127 cost one varint byte. A value of 2^40
         * has 41 significant bits and each varint byte carries 7, so it needs 6 bytes.
         */
        public long convid;

        public static ConvInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConvInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConvInfo() {
            clear();
        }

        /**
         * Setting convid to 0 leaves nothing to write.
         */
        public ConvInfo clear() {
            this.convid = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // With convid 0 this message is empty, yet a non-null empty ConvInfo inside MemberInfo
            // still costs 2 bytes there: tag 90 and a zero length.
            int size = super.computeSerializedSize();
            if (this.convid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.convid);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-zero.
            if (this.convid != 0L) {
                output.writeInt64(1, this.convid);
            }
            super.writeTo(output);
        }

        @Override
        public ConvInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Only tag 8 is known; a later convid replaces an earlier one.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.convid = input.readInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static ConvInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConvInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static ConvInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConvInfo().mergeFrom(input);
        }
    }

    /** Answer to making a room. */
    public static final class CreateRoomResponse extends ExtendableMessageNano<CreateRoomResponse> {

        /**
         * Shared empty array for this type.
         */
        private static volatile CreateRoomResponse[] _emptyArray;

        /**
         * Field 1, tag 10.
         */
        public String groupId;
        /**
         * Field 2, tag 18, a second string slot sized and written under the same non-empty rule.
         */
        public String clientGroupId;
        /**
         * Field 3, varint tag 24. roomid is field 3 here but field 2 in AckResp and EnterRoomResp,
         * because numbering is per message.
         */
        public int roomid;
        /**
         * Field 4, varint tag 32, 64 bits.
         */
        public long roomkey;
        /**
         * Field 5, varint tag 40.
         */
        public int routeId;
        /**
         * Field 6, varint tag 48.
         */
        public int businessid;
        /**
         * Repeated field 7 (tag 58) of RoomMemberInfo entries. altRoomMembers is field 8 (tag 66)
         * with the same element type, kept as a separate list.
         */
        public RoomMemberInfo[] roomMembers;
        public RoomMemberInfo[] altRoomMembers;
        /**
         * Repeated MemberInfo fields 9 (tag 74) and 10 (tag 82), likewise kept apart.
         */
        public MemberInfo[] members;
        public MemberInfo[] changedMembers;
        /**
         * Field 11, tag 90 = (11 << 3) | 2.
         */
        public RoomConfig roomConfig;
        /**
         * Repeated int field 12. Each value is written as its own record with tag 96 rather than
         * packed into one length-delimited block.
         */
        public int[] headSigns;
        /**
         * Field 13, tag 106 = (13 << 3) | 2.
         */
        public MediaKeyInfo mediaKeys;
        /**
         * Field 14, varint tag 112. It has the highest field number here, and its tag still fits
         * in one byte.
         */
        public int flags;

        public static CreateRoomResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateRoomResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateRoomResponse() {
            clear();
        }

        /**
         * Repeated message fields get new zero-length arrays, headSigns takes the library's shared
         * empty int array, and the two nested messages go to null.
         */
        public CreateRoomResponse clear() {
            this.groupId = "";
            this.clientGroupId = "";
            this.roomid = 0;
            this.roomkey = 0L;
            this.routeId = 0;
            this.businessid = 0;
            this.roomMembers = new RoomMemberInfo[0];
            this.altRoomMembers = new RoomMemberInfo[0];
            this.members = new MemberInfo[0];
            this.changedMembers = new MemberInfo[0];
            this.roomConfig = null;
            this.headSigns = WireFormatNano.EMPTY_INT_ARRAY;
            this.mediaKeys = null;
            this.flags = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Fourteen conditional terms follow, one per field, each matching a branch in writeTo.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.clientGroupId != null && !this.clientGroupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.clientGroupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.roomkey);
            }
            if (this.routeId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.routeId);
            }
            if (this.businessid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.businessid);
            }
            // Each RoomMemberInfo adds its tag, length and body. An entry with ip 1 and port 80
            // has a 4-byte body, so it adds 6 bytes.
            if (this.roomMembers != null && this.roomMembers.length > 0) {
                for (MessageNano element : this.roomMembers) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            if (this.altRoomMembers != null && this.altRoomMembers.length > 0) {
                for (MessageNano element : this.altRoomMembers) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.changedMembers != null && this.changedMembers.length > 0) {
                for (MessageNano element : this.changedMembers) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (this.roomConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.roomConfig);
            }
            // Unpacked sizing: each value costs its varint bytes plus one tag byte. headSigns {1,
            // 200} gives (1 + 1) + (2 + 1) = 5 bytes, and a negative value costs 10 + 1.
            if (this.headSigns != null && this.headSigns.length > 0) {
                for (int element : this.headSigns) {
                    size += CodedOutputByteBufferNano.computeInt32SizeNoTag(element) + CodedOutputByteBufferNano.computeTagSize(12);
                }
            }
            if (this.mediaKeys != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.mediaKeys);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.flags);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field-number order 1 to 14, each guarded as in the size pass.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            if (this.clientGroupId != null && !this.clientGroupId.isEmpty()) {
                output.writeString(2, this.clientGroupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(3, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(4, this.roomkey);
            }
            if (this.routeId != 0) {
                output.writeInt32(5, this.routeId);
            }
            if (this.businessid != 0) {
                output.writeInt32(6, this.businessid);
            }
            if (this.roomMembers != null && this.roomMembers.length > 0) {
                for (MessageNano element : this.roomMembers) {
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (this.altRoomMembers != null && this.altRoomMembers.length > 0) {
                for (MessageNano element : this.altRoomMembers) {
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.changedMembers != null && this.changedMembers.length > 0) {
                for (MessageNano element : this.changedMembers) {
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (this.roomConfig != null) {
                output.writeMessage(11, this.roomConfig);
            }
            // One writeInt32 per element, so the values appear as separate tag-96 records,
            // matching the unpacked sizing.
            if (this.headSigns != null && this.headSigns.length > 0) {
                for (int element : this.headSigns) {
                    output.writeInt32(12, element);
                }
            }
            if (this.mediaKeys != null) {
                output.writeMessage(13, this.mediaKeys);
            }
            if (this.flags != 0) {
                output.writeInt32(14, this.flags);
            }
            super.writeTo(output);
        }

        @Override
        public CreateRoomResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags run 10, 18, 24, 32, 40 and 48 for fields 1 to 6; then 58, 66, 74 and 82 for the
            // four lists; 90 for the config, 96 for headSigns, 106 for mediaKeys and 112 for
            // flags.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (tag == 18) {
                    this.clientGroupId = input.readString();
                } else if (tag == 24) {
                    this.roomid = input.readInt32();
                } else if (tag == 32) {
                    this.roomkey = input.readInt64();
                } else if (tag == 40) {
                    this.routeId = input.readInt32();
                } else if (tag == 48) {
                    this.businessid = input.readInt32();
                } else if (tag == 58) {
                    // Counts the run of back-to-back tag-58 records. altRoomMembers records (tag
                    // 66) end the run even though they share the element type.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = this.roomMembers == null ? 0 : this.roomMembers.length;
                    RoomMemberInfo[] grown = new RoomMemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.roomMembers, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new RoomMemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new RoomMemberInfo();
                    input.readMessage(grown[i]);
                    this.roomMembers = grown;
                } else if (tag == 66) {
                    // Same run-length growth for field 8, appended after any entries already held.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.altRoomMembers == null ? 0 : this.altRoomMembers.length;
                    RoomMemberInfo[] grown = new RoomMemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.altRoomMembers, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new RoomMemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new RoomMemberInfo();
                    input.readMessage(grown[i]);
                    this.altRoomMembers = grown;
                } else if (tag == 74) {
                    // Tag 74 = (9 << 3) | 2 starts a run of MemberInfo records for members.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int i = this.members == null ? 0 : this.members.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.members = grown;
                } else if (tag == 82) {
                    // Tag 82 starts a run for changedMembers, grown and filled the same way.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int i = this.changedMembers == null ? 0 : this.changedMembers.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.changedMembers, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.changedMembers = grown;
                } else if (tag == 90) {
                    // A repeated field-11 record merges into the RoomConfig already held.
                    if (this.roomConfig == null) {
                        this.roomConfig = new RoomConfig();
                    }
                    input.readMessage(this.roomConfig);
                } else if (tag == 96) {
                    // Counts a run of consecutive tag-96 varints. With headSigns {4} already
                    // present and three new records, grown becomes {4, a, b, c}: slots 1 and 2 are
                    // read in the loop and slot 3 after it.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                    int i = this.headSigns == null ? 0 : this.headSigns.length;
                    int[] grown = new int[i + count];
                    if (i != 0) {
                        System.arraycopy(this.headSigns, 0, grown, 0, i);
                    }
                    // Each readInt32 is followed by readTag to step over the next record's tag,
                    // which the run count has already confirmed is 96.
                    for (; i < grown.length - 1; i++) {
                        grown[i] = input.readInt32();
                        input.readTag();
                    }
                    // The last value is read without consuming a tag, so the loop head sees the
                    // next field's tag.
                    grown[i] = input.readInt32();
                    this.headSigns = grown;
                } else if (tag == 106) {
                    // An existing MediaKeyInfo absorbs a repeated field-13 record by merging.
                    if (this.mediaKeys == null) {
                        this.mediaKeys = new MediaKeyInfo();
                    }
                    input.readMessage(this.mediaKeys);
                } else if (tag == 112) {
                    // Last flags value wins.
                    this.flags = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse with the end-of-data check.
         */
        public static CreateRoomResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateRoomResponse(), data);
        }

        /**
         * Stream parse.
         */
        public static CreateRoomResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CreateRoomResponse().mergeFrom(input);
        }
    }

    /** What entering a room sends beside the room ids. */
    public static final class EnterRoomParam extends ExtendableMessageNano<EnterRoomParam> {

        /**
         * Shared empty array for this type.
         */
        private static volatile EnterRoomParam[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes carried unread. GroupExtraInfo, InviteNotify, MediaHeader and
         * the other single-payload messages have the same shape, so their encodings are
         * interchangeable.
         */
        public byte[] payload;

        public static EnterRoomParam[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnterRoomParam[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnterRoomParam() {
            clear();
        }

        /**
         * payload returns to the shared empty byte array.
         */
        public EnterRoomParam clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 3-byte payload costs 1 + 1 + 3 = 5 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when the payload is empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public EnterRoomParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the only field read.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // A later field-1 record replaces the earlier bytes rather than concatenating
                    // with them.
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static EnterRoomParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnterRoomParam(), data);
        }

        /**
         * Stream parse.
         */
        public static EnterRoomParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnterRoomParam().mergeFrom(input);
        }
    }

    /** Answer to entering a room. */
    public static final class EnterRoomResp extends ExtendableMessageNano<EnterRoomResp> {

        /**
         * Shared empty array for this type.
         */
        private static volatile EnterRoomResp[] _emptyArray;

        /**
         * Fields 1 to 3 (tags 10, 16 and 24) match AckResp and AddMemberResponse in number and
         * type.
         */
        public String groupId;
        public int roomid;
        public long roomkey;
        /**
         * Field 4, varint tag 32.
         */
        public int callerRole;
        /**
         * Repeated field 5, tag 42, of RoomMemberInfo entries.
         */
        public RoomMemberInfo[] addrMembers;
        /**
         * Field 6, varint tag 48.
         */
        public int businessid;
        /**
         * Field 7, tag 58, a nested RoomStatus. It holds a RoomAuthInfo that holds a ChannelInfo,
         * so parsing it reads three levels deep.
         */
        public RoomStatus roomStatus;
        /**
         * Repeated field 8, tag 66. Despite the name it shares with other messages, the elements
         * here are RoomMemberInfo, not MemberInfo.
         */
        public RoomMemberInfo[] members;
        /**
         * Repeated field 9 (tag 74) of MemberInfo. memberArray (field 14, tag 114) has the same
         * element type and is kept separate.
         */
        public MemberInfo[] memberList;
        /**
         * Field 10, tag 82.
         */
        public RoomConfig config;
        /**
         * Repeated int field 11, tag 88 = (11 << 3) | 0, written one record per value.
         */
        public int[] headSigns;
        /**
         * Field 12, tag 98.
         */
        public MediaKeyInfo keyInfo;
        /**
         * Field 13, varint tag 104.
         */
        public int flags;
        /**
         * Repeated field 14, tag 114 = (14 << 3) | 2.
         */
        public MemberInfo[] memberArray;

        public static EnterRoomResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnterRoomResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnterRoomResp() {
            clear();
        }

        /**
         * Resets all fourteen fields. headSigns uses the library's shared empty int array, while
         * the message arrays are newly allocated.
         */
        public EnterRoomResp clear() {
            this.groupId = "";
            this.roomid = 0;
            this.roomkey = 0L;
            this.callerRole = 0;
            this.addrMembers = new RoomMemberInfo[0];
            this.businessid = 0;
            this.roomStatus = null;
            this.members = new RoomMemberInfo[0];
            this.memberList = new MemberInfo[0];
            this.config = null;
            this.headSigns = WireFormatNano.EMPTY_INT_ARRAY;
            this.keyInfo = null;
            this.flags = 0;
            this.memberArray = new MemberInfo[0];
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: roomid 9, callerRole 1 and one addrMembers entry with a 4-byte body
            // give 2 + 2 + 6 = 10 bytes.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomkey);
            }
            if (this.callerRole != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.callerRole);
            }
            if (this.addrMembers != null && this.addrMembers.length > 0) {
                for (MessageNano element : this.addrMembers) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.businessid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.businessid);
            }
            // A non-null but empty RoomStatus still costs 2 bytes: tag 58 and a zero length.
            if (this.roomStatus != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.roomStatus);
            }
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.memberList != null && this.memberList.length > 0) {
                for (MessageNano element : this.memberList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.config);
            }
            // Each value costs its varint plus a one-byte tag for field 11.
            if (this.headSigns != null && this.headSigns.length > 0) {
                for (int element : this.headSigns) {
                    size += CodedOutputByteBufferNano.computeInt32SizeNoTag(element) + CodedOutputByteBufferNano.computeTagSize(11);
                }
            }
            if (this.keyInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.keyInfo);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.flags);
            }
            if (this.memberArray != null && this.memberArray.length > 0) {
                for (MessageNano element : this.memberArray) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in number order 1 to 14 under the size-pass tests.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(3, this.roomkey);
            }
            if (this.callerRole != 0) {
                output.writeInt32(4, this.callerRole);
            }
            if (this.addrMembers != null && this.addrMembers.length > 0) {
                for (MessageNano element : this.addrMembers) {
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.businessid != 0) {
                output.writeInt32(6, this.businessid);
            }
            if (this.roomStatus != null) {
                output.writeMessage(7, this.roomStatus);
            }
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.memberList != null && this.memberList.length > 0) {
                for (MessageNano element : this.memberList) {
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.config != null) {
                output.writeMessage(10, this.config);
            }
            if (this.headSigns != null && this.headSigns.length > 0) {
                for (int element : this.headSigns) {
                    output.writeInt32(11, element);
                }
            }
            if (this.keyInfo != null) {
                output.writeMessage(12, this.keyInfo);
            }
            if (this.flags != 0) {
                output.writeInt32(13, this.flags);
            }
            if (this.memberArray != null && this.memberArray.length > 0) {
                for (MessageNano element : this.memberArray) {
                    if (element != null) {
                        output.writeMessage(14, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public EnterRoomResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 42, 66, 74 and 114 each start a run of repeated messages, and 88 starts a run
            // of ints. Tags 58, 82 and 98 are single nested messages merged in place.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (tag == 16) {
                    this.roomid = input.readInt32();
                } else if (tag == 24) {
                    this.roomkey = input.readInt64();
                } else if (tag == 32) {
                    this.callerRole = input.readInt32();
                } else if (tag == 42) {
                    // With 1 existing address and a run of 2, grown has 3 slots: the loop reads
                    // slot 1 and the final read fills slot 2.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.addrMembers == null ? 0 : this.addrMembers.length;
                    RoomMemberInfo[] grown = new RoomMemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.addrMembers, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new RoomMemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new RoomMemberInfo();
                    input.readMessage(grown[i]);
                    this.addrMembers = grown;
                } else if (tag == 48) {
                    this.businessid = input.readInt32();
                } else if (tag == 58) {
                    // A repeated field-7 record merges into the same RoomStatus. A field present
                    // only in the second record is added, while the rest stays.
                    if (this.roomStatus == null) {
                        this.roomStatus = new RoomStatus();
                    }
                    input.readMessage(this.roomStatus);
                } else if (tag == 66) {
                    // Entries are parsed as RoomMemberInfo, so only that type's fields 1 to 3 are
                    // recognised; any other field in an entry is kept as an unknown field of that
                    // entry.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.members == null ? 0 : this.members.length;
                    RoomMemberInfo[] grown = new RoomMemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new RoomMemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new RoomMemberInfo();
                    input.readMessage(grown[i]);
                    this.members = grown;
                } else if (tag == 74) {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int i = this.memberList == null ? 0 : this.memberList.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.memberList, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.memberList = grown;
                } else if (tag == 82) {
                    // A second field-10 record merges into the existing config.
                    if (this.config == null) {
                        this.config = new RoomConfig();
                    }
                    input.readMessage(this.config);
                } else if (tag == 88) {
                    // A run of tag-88 varints is appended to any existing headSigns.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                    int i = this.headSigns == null ? 0 : this.headSigns.length;
                    int[] grown = new int[i + count];
                    if (i != 0) {
                        System.arraycopy(this.headSigns, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = input.readInt32();
                        input.readTag();
                    }
                    grown[i] = input.readInt32();
                    this.headSigns = grown;
                } else if (tag == 98) {
                    // A second field-12 record merges into the existing keyInfo, and its single
                    // bytes field takes the later value.
                    if (this.keyInfo == null) {
                        this.keyInfo = new MediaKeyInfo();
                    }
                    input.readMessage(this.keyInfo);
                } else if (tag == 104) {
                    this.flags = input.readInt32();
                } else if (tag == 114) {
                    // Tag 114 gets the same append-by-run handling as memberList.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                    int i = this.memberArray == null ? 0 : this.memberArray.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.memberArray, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.memberArray = grown;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse with the end-of-data check.
         */
        public static EnterRoomResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnterRoomResp(), data);
        }

        /**
         * Stream parse.
         */
        public static EnterRoomResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnterRoomResp().mergeFrom(input);
        }
    }

    /** Answer to leaving a room. */
    public static final class ExitRoomResp extends ExtendableMessageNano<ExitRoomResp> {

        /**
         * Shared empty array, built on first use.
         */
        private static volatile ExitRoomResp[] _emptyArray;

        /**
         * Field 1, tag 10, the only field.
         */
        public String groupId;

        public static ExitRoomResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExitRoomResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExitRoomResp() {
            clear();
        }

        /**
         * Drops unknown fields too, so a cleared instance encodes to nothing.
         */
        public ExitRoomResp clear() {
            this.groupId = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // An empty groupId means an encoded size of 0 plus any unknown fields.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when null or empty.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            super.writeTo(output);
        }

        @Override
        public ExitRoomResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Only tag 10 is read; other tags are kept as unknown fields.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static ExitRoomResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExitRoomResp(), data);
        }

        /**
         * Stream parse.
         */
        public static ExitRoomResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExitRoomResp().mergeFrom(input);
        }
    }

    /** A number carried in a scene extension. */
    public static final class ExtDataParser extends ExtendableMessageNano<ExtDataParser> {

        /**
         * Shared empty array for this type.
         */
        private static volatile ExtDataParser[] _emptyArray;

        /**
         * Field 1, varint tag 8, 64 bits. Negative values take ten varint bytes, so -1 costs 11
         * bytes in all while 1 costs 2.
         */
        public long value;

        public static ExtDataParser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtDataParser[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtDataParser() {
            clear();
        }

        /**
         * value returns to 0, which the write pass leaves out.
         */
        public ExtDataParser clear() {
            this.value = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: value 100000 needs three varint bytes (17 significant bits, 7 per
            // byte), so the message is 4 bytes.
            int size = super.computeSerializedSize();
            if (this.value != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.value);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-zero.
            if (this.value != 0L) {
                output.writeInt64(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        public ExtDataParser mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Only tag 8 is known, and the last occurrence wins.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.value = input.readInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static ExtDataParser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtDataParser(), data);
        }

        /**
         * Stream parse.
         */
        public static ExtDataParser parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtDataParser().mergeFrom(input);
        }
    }

    /** A change of a room: members in and out, its config, or the room closing. */
    public static final class GroupChange extends ExtendableMessageNano<GroupChange> {

        /**
         * Shared empty array for this type.
         */
        private static volatile GroupChange[] _emptyArray;

        /**
         * Field 1, tag 10.
         */
        public String groupId;
        /**
         * Field 2, tag 18, separate from groupId and written only when non-empty.
         */
        public String openGroupId;
        /**
         * Field 3, varint tag 24. Fields 1 to 6 here share their numbers and types with fields 1
         * to 6 of CreateRoomResponse.
         */
        public int roomid;
        /**
         * Field 4, varint tag 32, 64 bits.
         */
        public long roomkey;
        /**
         * Field 5, varint tag 40.
         */
        public int routeId;
        /**
         * Field 6, varint tag 48.
         */
        public int changeType;
        /**
         * Field 7, varint tag 56, 64 bits.
         */
        public long seq;
        /**
         * Repeated MemberInfo field 8 (tag 66). changedMembers is field 9 (tag 74) with the same
         * element type, as a separate list.
         */
        public MemberInfo[] members;
        public MemberInfo[] changedMembers;
        /**
         * Field 10 (tag 82) and field 11 (tag 90) both hold a RoomConfig; each is null unless set
         * or parsed.
         */
        public RoomConfig changeInfo;
        public RoomConfig roomConfig;
        /**
         * Field 12, varint tag 96.
         */
        public int sdkEngineType;

        public static GroupChange[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupChange[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupChange() {
            clear();
        }

        /**
         * All twelve fields go back to their omitted defaults, and unknown fields are dropped.
         */
        public GroupChange clear() {
            this.groupId = "";
            this.openGroupId = "";
            this.roomid = 0;
            this.roomkey = 0L;
            this.routeId = 0;
            this.changeType = 0;
            this.seq = 0L;
            this.members = new MemberInfo[0];
            this.changedMembers = new MemberInfo[0];
            this.changeInfo = null;
            this.roomConfig = null;
            this.sdkEngineType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: roomid 1, changeType 2 and seq 1000 give 2 + 2 + (1 + 2) = 7 bytes,
            // since 1000 needs a two-byte varint.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.openGroupId != null && !this.openGroupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.openGroupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.roomkey);
            }
            if (this.routeId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.routeId);
            }
            if (this.changeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.changeType);
            }
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.seq);
            }
            // Each non-null member adds its tag, length varint and body.
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.changedMembers != null && this.changedMembers.length > 0) {
                for (MessageNano element : this.changedMembers) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.changeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.changeInfo);
            }
            if (this.roomConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.roomConfig);
            }
            if (this.sdkEngineType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.sdkEngineType);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 12 with the same guards as the size pass.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            if (this.openGroupId != null && !this.openGroupId.isEmpty()) {
                output.writeString(2, this.openGroupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(3, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(4, this.roomkey);
            }
            if (this.routeId != 0) {
                output.writeInt32(5, this.routeId);
            }
            if (this.changeType != 0) {
                output.writeInt32(6, this.changeType);
            }
            if (this.seq != 0L) {
                output.writeInt64(7, this.seq);
            }
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.changedMembers != null && this.changedMembers.length > 0) {
                for (MessageNano element : this.changedMembers) {
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.changeInfo != null) {
                output.writeMessage(10, this.changeInfo);
            }
            if (this.roomConfig != null) {
                output.writeMessage(11, this.roomConfig);
            }
            if (this.sdkEngineType != 0) {
                output.writeInt32(12, this.sdkEngineType);
            }
            super.writeTo(output);
        }

        @Override
        public GroupChange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 to 56 are fields 1 to 7, while 66 and 74 start member runs. Tags 82 and 90
            // are the nested configs, and 96 is sdkEngineType.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (tag == 18) {
                    this.openGroupId = input.readString();
                } else if (tag == 24) {
                    this.roomid = input.readInt32();
                } else if (tag == 32) {
                    this.roomkey = input.readInt64();
                } else if (tag == 40) {
                    this.routeId = input.readInt32();
                } else if (tag == 48) {
                    this.changeType = input.readInt32();
                } else if (tag == 56) {
                    this.seq = input.readInt64();
                } else if (tag == 66) {
                    // Consecutive tag-66 records are counted and read as one block; changedMembers
                    // records (tag 74) end the run.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.members == null ? 0 : this.members.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.members = grown;
                } else if (tag == 74) {
                    // Same run-based append for changedMembers.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int i = this.changedMembers == null ? 0 : this.changedMembers.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.changedMembers, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.changedMembers = grown;
                } else if (tag == 82) {
                    // A second field-10 record merges into the same RoomConfig rather than
                    // replacing it.
                    if (this.changeInfo == null) {
                        this.changeInfo = new RoomConfig();
                    }
                    input.readMessage(this.changeInfo);
                } else if (tag == 90) {
                    // Field 11 merges the same way, into its own object.
                    if (this.roomConfig == null) {
                        this.roomConfig = new RoomConfig();
                    }
                    input.readMessage(this.roomConfig);
                } else if (tag == 96) {
                    // Last sdkEngineType value wins.
                    this.sdkEngineType = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse with the end-of-data check.
         */
        public static GroupChange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupChange(), data);
        }

        /**
         * Stream parse.
         */
        public static GroupChange parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupChange().mergeFrom(input);
        }
    }

    /** A room change as the room list keeps it. */
    public static final class GroupChangeInfo extends ExtendableMessageNano<GroupChangeInfo> {

        /**
         * Shared empty array for this type.
         */
        private static volatile GroupChangeInfo[] _emptyArray;

        /**
         * Field 1, tag 10, the only field.
         */
        public String groupId;

        public static GroupChangeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupChangeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupChangeInfo() {
            clear();
        }

        /**
         * Resets to the empty string and drops unknown fields.
         */
        public GroupChangeInfo clear() {
            this.groupId = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A groupId of 5 ASCII characters costs 1 + 1 + 5 = 7 bytes.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            super.writeTo(output);
        }

        @Override
        public GroupChangeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the one known field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static GroupChangeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupChangeInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static GroupChangeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupChangeInfo().mergeFrom(input);
        }
    }

    /** Extra data of a room made from a group. */
    public static final class GroupExtraInfo extends ExtendableMessageNano<GroupExtraInfo> {

        /**
         * Shared empty array for this type.
         */
        private static volatile GroupExtraInfo[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes passed through without interpretation.
         */
        public byte[] payload;

        public static GroupExtraInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupExtraInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupExtraInfo() {
            clear();
        }

        /**
         * payload returns to the library's empty byte array.
         */
        public GroupExtraInfo clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 127-byte payload still has a one-byte length, for 129 bytes in all; 128 bytes push
            // it to 131.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public GroupExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Only tag 10 is read into a field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static GroupExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupExtraInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static GroupExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupExtraInfo().mergeFrom(input);
        }
    }

    /** Answer to the keep-alive of a room. */
    public static final class HelloResp extends ExtendableMessageNano<HelloResp> {

        /**
         * Shared empty array for this type.
         */
        private static volatile HelloResp[] _emptyArray;

        /**
         * Field 1, tag 10, the only field.
         */
        public String groupId;

        public static HelloResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HelloResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HelloResp() {
            clear();
        }

        /**
         * Back to the empty string, which encodes to nothing.
         */
        public HelloResp clear() {
            this.groupId = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 1-character groupId costs 3 bytes: tag, length 1 and the byte itself.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when null or empty.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            super.writeTo(output);
        }

        @Override
        public HelloResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 sets groupId; the last occurrence wins.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static HelloResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HelloResp(), data);
        }

        /**
         * Stream parse.
         */
        public static HelloResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HelloResp().mergeFrom(input);
        }
    }

    /** An invite into a room. */
    public static final class InviteNotify extends ExtendableMessageNano<InviteNotify> {

        /**
         * Shared empty array for this type.
         */
        private static volatile InviteNotify[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes carried as received.
         */
        public byte[] payload;

        public static InviteNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteNotify() {
            clear();
        }

        /**
         * Resets payload and drops unknown fields.
         */
        public InviteNotify clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 50-byte payload costs 1 + 1 + 50 = 52 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public InviteNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the one known field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static InviteNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InviteNotify(), data);
        }

        /**
         * Stream parse.
         */
        public static InviteNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InviteNotify().mergeFrom(input);
        }
    }

    /** Answer to asking for the live stream of a room. */
    public static final class LivePlayResp extends ExtendableMessageNano<LivePlayResp> {

        /**
         * Shared empty array for this type.
         */
        private static volatile LivePlayResp[] _emptyArray;

        /**
         * Field 1, varint tag 8. This message has no groupId, so its tag table starts with roomid.
         */
        public int roomid;
        /**
         * Field 2, varint tag 16, 64 bits.
         */
        public long roomkey;
        /**
         * Field 3, varint tag 24.
         */
        public int businessid;
        /**
         * Repeated field 4, tag 34, of RoomPlayAddr entries, each of which may carry a nested
         * RoomMemberInfo.
         */
        public RoomPlayAddr[] playAddrs;
        /**
         * Repeated int field 5, tag 40, one record per value.
         */
        public int[] headSigns;
        /**
         * Field 6, varint tag 48.
         */
        public int memberid;
        /**
         * Field 7, tag 58.
         */
        public MediaKeyInfo keyInfo;
        /**
         * Field 8, varint tag 64.
         */
        public int flags;

        public static LivePlayResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LivePlayResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LivePlayResp() {
            clear();
        }

        /**
         * The arrays reset to empty, keyInfo to null and the scalars to 0.
         */
        public LivePlayResp clear() {
            this.roomid = 0;
            this.roomkey = 0L;
            this.businessid = 0;
            this.playAddrs = new RoomPlayAddr[0];
            this.headSigns = WireFormatNano.EMPTY_INT_ARRAY;
            this.memberid = 0;
            this.keyInfo = null;
            this.flags = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: roomid 3, one RoomPlayAddr with a 5-byte body and headSigns {7} give 2
            // + 7 + 2 = 11 bytes.
            int size = super.computeSerializedSize();
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.roomkey);
            }
            if (this.businessid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.businessid);
            }
            if (this.playAddrs != null && this.playAddrs.length > 0) {
                for (MessageNano element : this.playAddrs) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            // Each headSigns value adds its varint plus a tag byte for field 5.
            if (this.headSigns != null && this.headSigns.length > 0) {
                for (int element : this.headSigns) {
                    size += CodedOutputByteBufferNano.computeInt32SizeNoTag(element) + CodedOutputByteBufferNano.computeTagSize(5);
                }
            }
            if (this.memberid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.memberid);
            }
            if (this.keyInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.keyInfo);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.flags);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 8.
            if (this.roomid != 0) {
                output.writeInt32(1, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(2, this.roomkey);
            }
            if (this.businessid != 0) {
                output.writeInt32(3, this.businessid);
            }
            if (this.playAddrs != null && this.playAddrs.length > 0) {
                for (MessageNano element : this.playAddrs) {
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.headSigns != null && this.headSigns.length > 0) {
                for (int element : this.headSigns) {
                    output.writeInt32(5, element);
                }
            }
            if (this.memberid != 0) {
                output.writeInt32(6, this.memberid);
            }
            if (this.keyInfo != null) {
                output.writeMessage(7, this.keyInfo);
            }
            if (this.flags != 0) {
                output.writeInt32(8, this.flags);
            }
            super.writeTo(output);
        }

        @Override
        public LivePlayResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 8 is roomid here, not a string; each message's tag table stands alone.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.roomid = input.readInt32();
                } else if (tag == 16) {
                    this.roomkey = input.readInt64();
                } else if (tag == 24) {
                    this.businessid = input.readInt32();
                } else if (tag == 34) {
                    // Counts a run of back-to-back tag-34 addresses; their order on the wire
                    // becomes array order.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.playAddrs == null ? 0 : this.playAddrs.length;
                    RoomPlayAddr[] grown = new RoomPlayAddr[i + count];
                    if (i != 0) {
                        System.arraycopy(this.playAddrs, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new RoomPlayAddr();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new RoomPlayAddr();
                    input.readMessage(grown[i]);
                    this.playAddrs = grown;
                } else if (tag == 40) {
                    // A run of tag-40 varints is appended after existing values.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                    int i = this.headSigns == null ? 0 : this.headSigns.length;
                    int[] grown = new int[i + count];
                    if (i != 0) {
                        System.arraycopy(this.headSigns, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = input.readInt32();
                        input.readTag();
                    }
                    grown[i] = input.readInt32();
                    this.headSigns = grown;
                } else if (tag == 48) {
                    this.memberid = input.readInt32();
                } else if (tag == 58) {
                    // A second field-7 record merges into the existing keyInfo.
                    if (this.keyInfo == null) {
                        this.keyInfo = new MediaKeyInfo();
                    }
                    input.readMessage(this.keyInfo);
                } else if (tag == 64) {
                    // Last flags value wins.
                    this.flags = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse with the end-of-data check.
         */
        public static LivePlayResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LivePlayResp(), data);
        }

        /**
         * Stream parse.
         */
        public static LivePlayResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LivePlayResp().mergeFrom(input);
        }
    }

    /** The kind of media a new room starts with. */
    public static final class MediaConfig extends ExtendableMessageNano<MediaConfig> {

        /**
         * Shared empty array for this type.
         */
        private static volatile MediaConfig[] _emptyArray;

        /**
         * Field 1, varint tag 8.
         */
        public int type;

        public static MediaConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Returns the raw field, which is 0 when unset or after clear().
         */
        public int getType() {
            return type;
        }

        public MediaConfig() {
            clear();
        }

        /**
         * type 0 is the default and is omitted on write.
         */
        public MediaConfig clear() {
            this.type = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // type 2 encodes as 2 bytes; type 0 as none.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-zero.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            super.writeTo(output);
        }

        @Override
        public MediaConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Only tag 8 is read into a field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.type = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static MediaConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaConfig(), data);
        }

        /**
         * Stream parse.
         */
        public static MediaConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MediaConfig().mergeFrom(input);
        }
    }

    /** Media of a single call turned into a group call. */
    public static final class MediaHeader extends ExtendableMessageNano<MediaHeader> {

        /**
         * Shared empty array for this type.
         */
        private static volatile MediaHeader[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes carried without interpretation.
         */
        public byte[] payload;

        public static MediaHeader[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaHeader[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MediaHeader() {
            clear();
        }

        /**
         * Resets payload and drops unknown fields.
         */
        public MediaHeader clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 10-byte payload costs 12 bytes: tag, one-byte length and the data.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public MediaHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the one known field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static MediaHeader parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaHeader(), data);
        }

        /**
         * Stream parse.
         */
        public static MediaHeader parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MediaHeader().mergeFrom(input);
        }
    }

    /** The media keys of a room. */
    public static final class MediaKeyInfo extends ExtendableMessageNano<MediaKeyInfo> {

        /**
         * Shared empty array for this type.
         */
        private static volatile MediaKeyInfo[] _emptyArray;

        /**
         * Field 1, tag 10. The bytes are opaque to this class, which only stores and copies them
         * through.
         */
        public byte[] payload;

        public static MediaKeyInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaKeyInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MediaKeyInfo() {
            clear();
        }

        /**
         * payload returns to the shared empty array.
         */
        public MediaKeyInfo clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 32-byte payload costs 1 + 1 + 32 = 34 bytes, so when nested as keyInfo it adds 36
            // to its parent.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public MediaKeyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // A later field-1 record replaces the bytes.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static MediaKeyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaKeyInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static MediaKeyInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MediaKeyInfo().mergeFrom(input);
        }
    }

    /** Meeting parameters of a new room. */
    public static final class MediaParams extends ExtendableMessageNano<MediaParams> {

        /**
         * Shared empty array for this type.
         */
        private static volatile MediaParams[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes.
         */
        public byte[] payload;

        public static MediaParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MediaParams() {
            clear();
        }

        /**
         * Resets payload and unknown fields.
         */
        public MediaParams clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 300-byte payload needs a two-byte length, for 303 bytes in all.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public MediaParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the one known field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static MediaParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaParams(), data);
        }

        /**
         * Stream parse.
         */
        public static MediaParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MediaParams().mergeFrom(input);
        }
    }

    /** A change of the members of a room. */
    public static final class MemberChangeNotify extends ExtendableMessageNano<MemberChangeNotify> {

        /**
         * Shared empty array for this type.
         */
        private static volatile MemberChangeNotify[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes carried unread.
         */
        public byte[] payload;

        public static MemberChangeNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MemberChangeNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MemberChangeNotify() {
            clear();
        }

        /**
         * payload returns to the empty array.
         */
        public MemberChangeNotify clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // An 8-byte payload costs 10 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public MemberChangeNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Only tag 10 is read into a field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static MemberChangeNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MemberChangeNotify(), data);
        }

        /**
         * Stream parse.
         */
        public static MemberChangeNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MemberChangeNotify().mergeFrom(input);
        }
    }

    /** A page of members. */
    public static final class MemberData extends ExtendableMessageNano<MemberData> {

        /**
         * Shared empty array for this type.
         */
        private static volatile MemberData[] _emptyArray;

        /**
         * Repeated field 1, tag 10, the only field; each entry is a length-delimited MemberInfo.
         */
        public MemberInfo[] members;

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

        /**
         * Gives members a fresh empty array.
         */
        public MemberData clear() {
            this.members = new MemberInfo[0];
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Two members with bodies of 4 and 130 bytes cost (1 + 1 + 4) + (1 + 2 + 130) = 139
            // bytes, the longer one needing a two-byte length.
            int size = super.computeSerializedSize();
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped, matching the size pass.
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public MemberData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until the end of input or an end-group tag.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Tag 10 here starts a member run. The same tag means groupId in other
                    // messages, since tags are per message.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.members == null ? 0 : this.members.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, grown, 0, i);
                    }
                    // Fills all but the last slot of the run, consuming the following tag each
                    // time.
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.members = grown;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static MemberData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MemberData(), data);
        }

        /**
         * Stream parse.
         */
        public static MemberData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MemberData().mergeFrom(input);
        }
    }

    /** A member of a room: ids, state and the reason of the last change. */
    public static final class MemberInfo extends ExtendableMessageNano<MemberInfo> {

        /**
         * Shared empty array for this type.
         */
        private static volatile MemberInfo[] _emptyArray;

        /**
         * Field 1, varint tag 8.
         */
        public int memberId;
        /**
         * Field 2, varint tag 16.
         */
        public int uuid;
        /**
         * Field 3, varint tag 24, 64 bits.
         */
        public long uin;
        /**
         * Field 4, tag 34, a string.
         */
        public String vid;
        /**
         * Field 5, tag 42, a string.
         */
        public String openClientId;
        /**
         * Fields 6 to 10 (tags 48, 56, 64, 72 and 80) are plain ints. Each 0 is omitted, so a
         * reader cannot tell a sent 0 from an absent field.
         */
        public int status;
        public int reason;
        public int kickStatus;
        public int confFlag;
        public int deviceStatus;
        /**
         * Field 11, tag 90, a nested ConvInfo, null unless set or parsed.
         */
        public ConvInfo convInfo;
        /**
         * Repeated int field 12, tag 96, written one record per value.
         */
        public int[] clientExtList;
        /**
         * Field 13, varint tag 104.
         */
        public int inviteTime;
        /**
         * Field 14, varint tag 112.
         */
        public int inviteUuid;
        /**
         * Repeated field 15, tag 122 = (15 << 3) | 2. It is the largest tag in this file and still
         * a single byte, since tags below 128 fit in one varint byte.
         */
        public ClientSceneExt[] clientSceneExts;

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

        /**
         * Strings go to empty, ints to 0 and convInfo to null. clientExtList takes the shared
         * empty int array and clientSceneExts a new empty array.
         */
        public MemberInfo clear() {
            this.memberId = 0;
            this.uuid = 0;
            this.uin = 0L;
            this.vid = "";
            this.openClientId = "";
            this.status = 0;
            this.reason = 0;
            this.kickStatus = 0;
            this.confFlag = 0;
            this.deviceStatus = 0;
            this.convInfo = null;
            this.clientExtList = WireFormatNano.EMPTY_INT_ARRAY;
            this.inviteTime = 0;
            this.inviteUuid = 0;
            this.clientSceneExts = new ClientSceneExt[0];
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: memberId 2, uin 1000 and status 1 give 2 + 3 + 2 = 7 bytes.
            int size = super.computeSerializedSize();
            if (this.memberId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.memberId);
            }
            if (this.uuid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.uuid);
            }
            if (this.uin != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.uin);
            }
            if (this.vid != null && !this.vid.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.vid);
            }
            if (this.openClientId != null && !this.openClientId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.openClientId);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.status);
            }
            if (this.reason != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.reason);
            }
            if (this.kickStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.kickStatus);
            }
            if (this.confFlag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.confFlag);
            }
            if (this.deviceStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.deviceStatus);
            }
            if (this.convInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.convInfo);
            }
            // clientExtList {1, 2, 3} costs 3 * (1 + 1) = 6 bytes, as three separate tag-96
            // records.
            if (this.clientExtList != null && this.clientExtList.length > 0) {
                for (int element : this.clientExtList) {
                    size += CodedOutputByteBufferNano.computeInt32SizeNoTag(element) + CodedOutputByteBufferNano.computeTagSize(12);
                }
            }
            if (this.inviteTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.inviteTime);
            }
            if (this.inviteUuid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.inviteUuid);
            }
            // Each non-null extension adds its tag, length varint and body.
            if (this.clientSceneExts != null && this.clientSceneExts.length > 0) {
                for (MessageNano element : this.clientSceneExts) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in number order 1 to 15 under the size-pass tests.
            if (this.memberId != 0) {
                output.writeInt32(1, this.memberId);
            }
            if (this.uuid != 0) {
                output.writeInt32(2, this.uuid);
            }
            if (this.uin != 0L) {
                output.writeInt64(3, this.uin);
            }
            if (this.vid != null && !this.vid.isEmpty()) {
                output.writeString(4, this.vid);
            }
            if (this.openClientId != null && !this.openClientId.isEmpty()) {
                output.writeString(5, this.openClientId);
            }
            if (this.status != 0) {
                output.writeInt32(6, this.status);
            }
            if (this.reason != 0) {
                output.writeInt32(7, this.reason);
            }
            if (this.kickStatus != 0) {
                output.writeInt32(8, this.kickStatus);
            }
            if (this.confFlag != 0) {
                output.writeInt32(9, this.confFlag);
            }
            if (this.deviceStatus != 0) {
                output.writeInt32(10, this.deviceStatus);
            }
            if (this.convInfo != null) {
                output.writeMessage(11, this.convInfo);
            }
            if (this.clientExtList != null && this.clientExtList.length > 0) {
                for (int element : this.clientExtList) {
                    output.writeInt32(12, element);
                }
            }
            if (this.inviteTime != 0) {
                output.writeInt32(13, this.inviteTime);
            }
            if (this.inviteUuid != 0) {
                output.writeInt32(14, this.inviteUuid);
            }
            if (this.clientSceneExts != null && this.clientSceneExts.length > 0) {
                for (MessageNano element : this.clientSceneExts) {
                    if (element != null) {
                        output.writeMessage(15, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public MemberInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8, 16 and 24 are fields 1 to 3, and 34 and 42 are the strings. Tags 48 to 80 in
            // steps of 8 are the ints of fields 6 to 10. Then 90 is convInfo, 96 starts a
            // clientExtList run, 104 and 112 are varints, and 122 starts a clientSceneExts run.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.memberId = input.readInt32();
                } else if (tag == 16) {
                    this.uuid = input.readInt32();
                } else if (tag == 24) {
                    this.uin = input.readInt64();
                } else if (tag == 34) {
                    this.vid = input.readString();
                } else if (tag == 42) {
                    this.openClientId = input.readString();
                } else if (tag == 48) {
                    this.status = input.readInt32();
                } else if (tag == 56) {
                    this.reason = input.readInt32();
                } else if (tag == 64) {
                    this.kickStatus = input.readInt32();
                } else if (tag == 72) {
                    this.confFlag = input.readInt32();
                } else if (tag == 80) {
                    this.deviceStatus = input.readInt32();
                } else if (tag == 90) {
                    // A repeated field-11 record merges into the existing ConvInfo; since that
                    // message has one scalar field, the later convid wins.
                    if (this.convInfo == null) {
                        this.convInfo = new ConvInfo();
                    }
                    input.readMessage(this.convInfo);
                } else if (tag == 96) {
                    // A run of tag-96 varints is appended after existing values.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                    int i = this.clientExtList == null ? 0 : this.clientExtList.length;
                    int[] grown = new int[i + count];
                    if (i != 0) {
                        System.arraycopy(this.clientExtList, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = input.readInt32();
                        input.readTag();
                    }
                    grown[i] = input.readInt32();
                    this.clientExtList = grown;
                } else if (tag == 104) {
                    this.inviteTime = input.readInt32();
                } else if (tag == 112) {
                    this.inviteUuid = input.readInt32();
                } else if (tag == 122) {
                    // A run of tag-122 entries. With none existing and a run of 2, slot 0 is read
                    // in the loop and slot 1 after it.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                    int i = this.clientSceneExts == null ? 0 : this.clientSceneExts.length;
                    ClientSceneExt[] grown = new ClientSceneExt[i + count];
                    if (i != 0) {
                        System.arraycopy(this.clientSceneExts, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new ClientSceneExt();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new ClientSceneExt();
                    input.readMessage(grown[i]);
                    this.clientSceneExts = grown;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse with the end-of-data check.
         */
        public static MemberInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MemberInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static MemberInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MemberInfo().mergeFrom(input);
        }
    }

    /** Ids of members. */
    public static final class MemberList extends ExtendableMessageNano<MemberList> {

        /**
         * Shared empty array for this type.
         */
        private static volatile MemberList[] _emptyArray;

        /**
         * Repeated 64-bit field 1, tag 8, one varint record per value.
         */
        public long[] uinList;
        /**
         * Repeated field 2, tag 16, handled the same way but kept as its own list.
         */
        public long[] memberUinList;

        public static MemberList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MemberList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MemberList() {
            clear();
        }

        /**
         * Both lists reset to the library's shared empty long array.
         */
        public MemberList clear() {
            this.uinList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.memberUinList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uinList != null && this.uinList.length > 0) {
                // uinList {5, 1000} costs (1 + 1) + (2 + 1) = 5 bytes; a negative value costs 10 +
                // 1.
                for (long element : this.uinList) {
                    size += CodedOutputByteBufferNano.computeInt64SizeNoTag(element) + CodedOutputByteBufferNano.computeTagSize(1);
                }
            }
            if (this.memberUinList != null && this.memberUinList.length > 0) {
                for (long element : this.memberUinList) {
                    size += CodedOutputByteBufferNano.computeInt64SizeNoTag(element) + CodedOutputByteBufferNano.computeTagSize(2);
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // One writeInt64 per element, giving unpacked tag-8 records.
            if (this.uinList != null && this.uinList.length > 0) {
                for (long element : this.uinList) {
                    output.writeInt64(1, element);
                }
            }
            if (this.memberUinList != null && this.memberUinList.length > 0) {
                for (long element : this.memberUinList) {
                    output.writeInt64(2, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        public MemberList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until the end of input or an end-group tag.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Counts a run of tag-8 records. With 3 existing values and a run of 2, grown
                    // has 5 slots: slot 3 is read in the loop and slot 4 after it.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.uinList == null ? 0 : this.uinList.length;
                    long[] grown = new long[i + count];
                    if (i != 0) {
                        System.arraycopy(this.uinList, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = input.readInt64();
                        input.readTag();
                    }
                    grown[i] = input.readInt64();
                    this.uinList = grown;
                } else if (tag == 16) {
                    // memberUinList grows by runs of tag-16 records in the same way.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.memberUinList == null ? 0 : this.memberUinList.length;
                    long[] grown = new long[i + count];
                    if (i != 0) {
                        System.arraycopy(this.memberUinList, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = input.readInt64();
                        input.readTag();
                    }
                    grown[i] = input.readInt64();
                    this.memberUinList = grown;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static MemberList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MemberList(), data);
        }

        /**
         * Stream parse.
         */
        public static MemberList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MemberList().mergeFrom(input);
        }
    }

    /** Answer to changing a room. */
    public static final class ModifyGroupResp extends ExtendableMessageNano<ModifyGroupResp> {

        /**
         * Shared empty array for this type.
         */
        private static volatile ModifyGroupResp[] _emptyArray;

        /**
         * Field 1, tag 10.
         */
        public String groupId;
        /**
         * Field 2, tag 18; in this message the config directly follows groupId.
         */
        public RoomConfig config;

        public static ModifyGroupResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyGroupResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModifyGroupResp() {
            clear();
        }

        /**
         * Resets groupId, nulls the config and drops unknown fields.
         */
        public ModifyGroupResp clear() {
            this.groupId = "";
            this.config = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A groupId of 2 ASCII characters and an empty non-null config give 4 + 2 = 6 bytes.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.config);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order under the size-pass tests.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            if (this.config != null) {
                output.writeMessage(2, this.config);
            }
            super.writeTo(output);
        }

        @Override
        public ModifyGroupResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 18 = (2 << 3) | 2 selects the config.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (tag == 18) {
                    // Merges a repeated field-2 record into the same RoomConfig.
                    if (this.config == null) {
                        this.config = new RoomConfig();
                    }
                    input.readMessage(this.config);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static ModifyGroupResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifyGroupResp(), data);
        }

        /**
         * Stream parse.
         */
        public static ModifyGroupResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ModifyGroupResp().mergeFrom(input);
        }
    }

    /** What the engine needs to join an open (third-party) room. */
    public static final class OpenV3Request extends ExtendableMessageNano<OpenV3Request> {

        /**
         * Shared empty array for this type.
         */
        private static volatile OpenV3Request[] _emptyArray;

        /**
         * Field 1, varint tag 8, 64 bits.
         */
        public long appId;
        /**
         * Field 2, tag 18, raw bytes.
         */
        public byte[] digest;
        /**
         * Field 3, varint tag 24. Nothing here ties it to digest.length; the two are set and
         * written independently.
         */
        public int digestLength;
        /**
         * Field 4, varint tag 32.
         */
        public int authType;
        /**
         * Field 5 (tag 40) and field 6 (tag 48) are 64-bit varints.
         */
        public long bizId;
        public long channelId;
        /**
         * Field 7, tag 58, raw bytes.
         */
        public byte[] openId;
        /**
         * Field 8, varint tag 64. Only true is written; false is the default and is omitted.
         */
        public boolean isPresenter;
        /**
         * Fields 9 to 13 (tags 74, 82, 90, 98 and 106) are byte arrays, each written only when
         * non-empty.
         */
        public byte[] channelAppId;
        public byte[] channelAppKey;
        public byte[] picAppTicket;
        public byte[] configData;
        public byte[] extraInfo;

        public static OpenV3Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OpenV3Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OpenV3Request() {
            clear();
        }

        /**
         * All thirteen fields go back to their omitted defaults.
         */
        public OpenV3Request clear() {
            this.appId = 0L;
            this.digest = WireFormatNano.EMPTY_BYTES;
            this.digestLength = 0;
            this.authType = 0;
            this.bizId = 0L;
            this.channelId = 0L;
            this.openId = WireFormatNano.EMPTY_BYTES;
            this.isPresenter = false;
            this.channelAppId = WireFormatNano.EMPTY_BYTES;
            this.channelAppKey = WireFormatNano.EMPTY_BYTES;
            this.picAppTicket = WireFormatNano.EMPTY_BYTES;
            this.configData = WireFormatNano.EMPTY_BYTES;
            this.extraInfo = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: appId 1, isPresenter true and a 16-byte digest give 2 + 2 + (1 + 1 +
            // 16) = 22 bytes.
            int size = super.computeSerializedSize();
            if (this.appId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.appId);
            }
            if (!Arrays.equals(this.digest, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.digest);
            }
            if (this.digestLength != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.digestLength);
            }
            if (this.authType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.authType);
            }
            if (this.bizId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.bizId);
            }
            if (this.channelId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.channelId);
            }
            if (!Arrays.equals(this.openId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.openId);
            }
            if (this.isPresenter) {
                // computeBoolSize is the tag plus one byte, 2 here.
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.isPresenter);
            }
            if (!Arrays.equals(this.channelAppId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.channelAppId);
            }
            if (!Arrays.equals(this.channelAppKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.channelAppKey);
            }
            if (!Arrays.equals(this.picAppTicket, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.picAppTicket);
            }
            if (!Arrays.equals(this.configData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.configData);
            }
            if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.extraInfo);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The same thirteen branches in the same order as the size pass.
            if (this.appId != 0L) {
                output.writeInt64(1, this.appId);
            }
            if (!Arrays.equals(this.digest, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.digest);
            }
            if (this.digestLength != 0) {
                output.writeInt32(3, this.digestLength);
            }
            if (this.authType != 0) {
                output.writeInt32(4, this.authType);
            }
            if (this.bizId != 0L) {
                output.writeInt64(5, this.bizId);
            }
            if (this.channelId != 0L) {
                output.writeInt64(6, this.channelId);
            }
            if (!Arrays.equals(this.openId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.openId);
            }
            if (this.isPresenter) {
                output.writeBool(8, this.isPresenter);
            }
            if (!Arrays.equals(this.channelAppId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.channelAppId);
            }
            if (!Arrays.equals(this.channelAppKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.channelAppKey);
            }
            if (!Arrays.equals(this.picAppTicket, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.picAppTicket);
            }
            if (!Arrays.equals(this.configData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.configData);
            }
            if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.extraInfo);
            }
            super.writeTo(output);
        }

        @Override
        public OpenV3Request mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 64 = (8 << 3) | 0 reads isPresenter with readBool, which treats any non-zero
            // varint as true.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.appId = input.readInt64();
                } else if (tag == 18) {
                    this.digest = input.readBytes();
                } else if (tag == 24) {
                    this.digestLength = input.readInt32();
                } else if (tag == 32) {
                    this.authType = input.readInt32();
                } else if (tag == 40) {
                    this.bizId = input.readInt64();
                } else if (tag == 48) {
                    this.channelId = input.readInt64();
                } else if (tag == 58) {
                    this.openId = input.readBytes();
                } else if (tag == 64) {
                    this.isPresenter = input.readBool();
                } else if (tag == 74) {
                    this.channelAppId = input.readBytes();
                } else if (tag == 82) {
                    this.channelAppKey = input.readBytes();
                } else if (tag == 90) {
                    this.picAppTicket = input.readBytes();
                } else if (tag == 98) {
                    this.configData = input.readBytes();
                } else if (tag == 106) {
                    this.extraInfo = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse with the end-of-data check.
         */
        public static OpenV3Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenV3Request(), data);
        }

        /**
         * Stream parse.
         */
        public static OpenV3Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OpenV3Request().mergeFrom(input);
        }
    }

    /** A push of the room server: its body, time (seconds) and quality data. */
    public static final class QosNotify extends ExtendableMessageNano<QosNotify> {

        /**
         * Shared empty array for this type.
         */
        private static volatile QosNotify[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes.
         */
        public byte[] body;
        /**
         * Field 2, varint tag 16; 0 is omitted.
         */
        public int time;
        /**
         * Field 3, tag 26, raw bytes.
         */
        public byte[] qosData;

        public static QosNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QosNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QosNotify() {
            clear();
        }

        /**
         * Both byte fields return to the empty array and time to 0.
         */
        public QosNotify clear() {
            this.body = WireFormatNano.EMPTY_BYTES;
            this.time = 0;
            this.qosData = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: 10 bytes of body and time 60 give 12 + 2 = 14 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.body);
            }
            if (this.time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.time);
            }
            if (!Arrays.equals(this.qosData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.qosData);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 3.
            if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.body);
            }
            if (this.time != 0) {
                output.writeInt32(2, this.time);
            }
            if (!Arrays.equals(this.qosData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.qosData);
            }
            super.writeTo(output);
        }

        @Override
        public QosNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10, 16 and 26 map to fields 1 to 3.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.body = input.readBytes();
                } else if (tag == 16) {
                    this.time = input.readInt32();
                } else if (tag == 26) {
                    this.qosData = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static QosNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QosNotify(), data);
        }

        /**
         * Stream parse.
         */
        public static QosNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QosNotify().mergeFrom(input);
        }
    }

    /** A raw packet of the engine: command and data. */
    public static final class RawPacket extends ExtendableMessageNano<RawPacket> {

        /**
         * Shared empty array for this type.
         */
        private static volatile RawPacket[] _emptyArray;

        /**
         * Field 1, varint tag 8.
         */
        public int cmd;
        /**
         * Field 2, tag 18, raw bytes.
         */
        public byte[] rawData;

        public static RawPacket[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RawPacket[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RawPacket() {
            clear();
        }

        /**
         * cmd 0 and empty rawData encode to nothing.
         */
        public RawPacket clear() {
            this.cmd = 0;
            this.rawData = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // cmd 300 and 2 bytes of rawData cost 3 + 4 = 7 bytes.
            int size = super.computeSerializedSize();
            if (this.cmd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.cmd);
            }
            if (!Arrays.equals(this.rawData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.rawData);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order.
            if (this.cmd != 0) {
                output.writeInt32(1, this.cmd);
            }
            if (!Arrays.equals(this.rawData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.rawData);
            }
            super.writeTo(output);
        }

        @Override
        public RawPacket mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 8 is cmd and 18 is rawData; the last value of each wins.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.cmd = input.readInt32();
                } else if (tag == 18) {
                    this.rawData = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static RawPacket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RawPacket(), data);
        }

        /**
         * Stream parse.
         */
        public static RawPacket parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RawPacket().mergeFrom(input);
        }
    }

    /** A move of the room to other relays. */
    public static final class RedirectResp extends ExtendableMessageNano<RedirectResp> {

        /**
         * Shared empty array for this type.
         */
        private static volatile RedirectResp[] _emptyArray;

        /**
         * Fields 1 to 3 follow AckResp numbering (tags 10, 16 and 24).
         */
        public String groupId;
        public int roomid;
        public long roomkey;
        /**
         * Repeated MemberInfo fields 4 (tag 34) and 5 (tag 42), kept as separate lists.
         */
        public MemberInfo[] memberList;
        public MemberInfo[] memberArray;
        /**
         * Field 6, tag 50.
         */
        public RoomConfig config;
        /**
         * Repeated int field 7, tag 56, one record per value.
         */
        public int[] headSigns;
        /**
         * Repeated RoomMemberInfo fields 8 (tag 66) and 9 (tag 74).
         */
        public RoomMemberInfo[] members;
        public RoomMemberInfo[] addrMembers;
        /**
         * Field 10, tag 82.
         */
        public MediaKeyInfo keyInfo;
        /**
         * Field 11, varint tag 88.
         */
        public int flags;

        public static RedirectResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedirectResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RedirectResp() {
            clear();
        }

        /**
         * Eleven fields reset; headSigns takes the shared empty int array.
         */
        public RedirectResp clear() {
            this.groupId = "";
            this.roomid = 0;
            this.roomkey = 0L;
            this.memberList = new MemberInfo[0];
            this.memberArray = new MemberInfo[0];
            this.config = null;
            this.headSigns = WireFormatNano.EMPTY_INT_ARRAY;
            this.members = new RoomMemberInfo[0];
            this.addrMembers = new RoomMemberInfo[0];
            this.keyInfo = null;
            this.flags = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: roomid 4, headSigns {1, 2} and flags 1 give 2 + 4 + 2 = 8 bytes.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomkey);
            }
            if (this.memberList != null && this.memberList.length > 0) {
                for (MessageNano element : this.memberList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.memberArray != null && this.memberArray.length > 0) {
                for (MessageNano element : this.memberArray) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.config);
            }
            // Each value is sized with its own tag byte for field 7.
            if (this.headSigns != null && this.headSigns.length > 0) {
                for (int element : this.headSigns) {
                    size += CodedOutputByteBufferNano.computeInt32SizeNoTag(element) + CodedOutputByteBufferNano.computeTagSize(7);
                }
            }
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.addrMembers != null && this.addrMembers.length > 0) {
                for (MessageNano element : this.addrMembers) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.keyInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.keyInfo);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.flags);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 11.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(3, this.roomkey);
            }
            if (this.memberList != null && this.memberList.length > 0) {
                for (MessageNano element : this.memberList) {
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.memberArray != null && this.memberArray.length > 0) {
                for (MessageNano element : this.memberArray) {
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.config != null) {
                output.writeMessage(6, this.config);
            }
            if (this.headSigns != null && this.headSigns.length > 0) {
                for (int element : this.headSigns) {
                    output.writeInt32(7, element);
                }
            }
            if (this.members != null && this.members.length > 0) {
                for (MessageNano element : this.members) {
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.addrMembers != null && this.addrMembers.length > 0) {
                for (MessageNano element : this.addrMembers) {
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.keyInfo != null) {
                output.writeMessage(10, this.keyInfo);
            }
            if (this.flags != 0) {
                output.writeInt32(11, this.flags);
            }
            super.writeTo(output);
        }

        @Override
        public RedirectResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 34, 42, 66 and 74 start repeated-message runs, and 56 starts a run of ints.
            // Tags 50 and 82 are single nested messages.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (tag == 16) {
                    this.roomid = input.readInt32();
                } else if (tag == 24) {
                    this.roomkey = input.readInt64();
                } else if (tag == 34) {
                    // Counts the run of tag-34 records; memberArray records (tag 42) end it.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.memberList == null ? 0 : this.memberList.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.memberList, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.memberList = grown;
                } else if (tag == 42) {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.memberArray == null ? 0 : this.memberArray.length;
                    MemberInfo[] grown = new MemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.memberArray, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new MemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new MemberInfo();
                    input.readMessage(grown[i]);
                    this.memberArray = grown;
                } else if (tag == 50) {
                    if (this.config == null) {
                        this.config = new RoomConfig();
                    }
                    input.readMessage(this.config);
                } else if (tag == 56) {
                    // A run of tag-56 varints is appended after existing values.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                    int i = this.headSigns == null ? 0 : this.headSigns.length;
                    int[] grown = new int[i + count];
                    if (i != 0) {
                        System.arraycopy(this.headSigns, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = input.readInt32();
                        input.readTag();
                    }
                    grown[i] = input.readInt32();
                    this.headSigns = grown;
                } else if (tag == 66) {
                    // Entries are read as RoomMemberInfo by run, as in EnterRoomResp.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.members == null ? 0 : this.members.length;
                    RoomMemberInfo[] grown = new RoomMemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new RoomMemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new RoomMemberInfo();
                    input.readMessage(grown[i]);
                    this.members = grown;
                } else if (tag == 74) {
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int i = this.addrMembers == null ? 0 : this.addrMembers.length;
                    RoomMemberInfo[] grown = new RoomMemberInfo[i + count];
                    if (i != 0) {
                        System.arraycopy(this.addrMembers, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new RoomMemberInfo();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new RoomMemberInfo();
                    input.readMessage(grown[i]);
                    this.addrMembers = grown;
                } else if (tag == 82) {
                    // A second field-10 record merges into the existing keyInfo.
                    if (this.keyInfo == null) {
                        this.keyInfo = new MediaKeyInfo();
                    }
                    input.readMessage(this.keyInfo);
                } else if (tag == 88) {
                    this.flags = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse with the end-of-data check.
         */
        public static RedirectResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedirectResp(), data);
        }

        /**
         * Stream parse.
         */
        public static RedirectResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedirectResp().mergeFrom(input);
        }
    }

    /** Answer to turning down a call. */
    public static final class RejectResp extends ExtendableMessageNano<RejectResp> {

        /**
         * Shared empty array for this type.
         */
        private static volatile RejectResp[] _emptyArray;

        /**
         * Field 1, tag 10, the only field.
         */
        public String groupId;

        public static RejectResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RejectResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RejectResp() {
            clear();
        }

        /**
         * Back to the empty string, which encodes to nothing.
         */
        public RejectResp clear() {
            this.groupId = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 4-character ASCII groupId costs 6 bytes.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when null or empty.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            super.writeTo(output);
        }

        @Override
        public RejectResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the one known field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static RejectResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RejectResp(), data);
        }

        /**
         * Stream parse.
         */
        public static RejectResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RejectResp().mergeFrom(input);
        }
    }

    /** Where the noise model of the engine lies and logs go. */
    public static final class RnnConfig extends ExtendableMessageNano<RnnConfig> {

        /**
         * Shared empty array for this type.
         */
        private static volatile RnnConfig[] _emptyArray;

        /**
         * Field 1, tag 10, a string.
         */
        public String path;
        /**
         * Field 2, tag 18, a string.
         */
        public String modelPath;

        public static RnnConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RnnConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RnnConfig() {
            clear();
        }

        /**
         * Both strings reset to empty.
         */
        public RnnConfig clear() {
            this.path = "";
            this.modelPath = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Paths of 20 and 30 ASCII characters give 22 + 32 = 54 bytes.
            int size = super.computeSerializedSize();
            if (this.path != null && !this.path.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.path);
            }
            if (this.modelPath != null && !this.modelPath.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.modelPath);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order.
            if (this.path != null && !this.path.isEmpty()) {
                output.writeString(1, this.path);
            }
            if (this.modelPath != null && !this.modelPath.isEmpty()) {
                output.writeString(2, this.modelPath);
            }
            super.writeTo(output);
        }

        @Override
        public RnnConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 and 18 map to path and modelPath.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.path = input.readString();
                } else if (tag == 18) {
                    this.modelPath = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static RnnConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RnnConfig(), data);
        }

        /**
         * Stream parse.
         */
        public static RnnConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RnnConfig().mergeFrom(input);
        }
    }

    /** Access to an open room: digest, kind and channel. */
    public static final class RoomAuthInfo extends ExtendableMessageNano<RoomAuthInfo> {

        /**
         * Shared empty array for this type.
         */
        private static volatile RoomAuthInfo[] _emptyArray;

        /**
         * Field 1, tag 10. It is a string here, unlike the byte-array digest of OpenV3Request.
         */
        public String digest;
        /**
         * Field 2, varint tag 16.
         */
        public int authType;
        /**
         * Field 3, tag 26, a string, distinct from the int roomid fields of other messages.
         */
        public String roomId;
        /**
         * Field 4, tag 34, a nested ChannelInfo.
         */
        public ChannelInfo channelInfo;

        public static RoomAuthInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomAuthInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomAuthInfo() {
            clear();
        }

        /**
         * Strings go to empty, authType to 0 and channelInfo to null.
         */
        public RoomAuthInfo clear() {
            this.digest = "";
            this.authType = 0;
            this.roomId = "";
            this.channelInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: authType 1 and a 4-character roomId give 2 + 6 = 8 bytes.
            int size = super.computeSerializedSize();
            if (this.digest != null && !this.digest.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.digest);
            }
            if (this.authType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.authType);
            }
            if (this.roomId != null && !this.roomId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.roomId);
            }
            if (this.channelInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.channelInfo);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 4.
            if (this.digest != null && !this.digest.isEmpty()) {
                output.writeString(1, this.digest);
            }
            if (this.authType != 0) {
                output.writeInt32(2, this.authType);
            }
            if (this.roomId != null && !this.roomId.isEmpty()) {
                output.writeString(3, this.roomId);
            }
            if (this.channelInfo != null) {
                output.writeMessage(4, this.channelInfo);
            }
            super.writeTo(output);
        }

        @Override
        public RoomAuthInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10, 16, 26 and 34 map to fields 1 to 4.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.digest = input.readString();
                } else if (tag == 16) {
                    this.authType = input.readInt32();
                } else if (tag == 26) {
                    this.roomId = input.readString();
                } else if (tag == 34) {
                    // A repeated field-4 record merges into the same ChannelInfo, so later strings
                    // overwrite only the ones they carry.
                    if (this.channelInfo == null) {
                        this.channelInfo = new ChannelInfo();
                    }
                    input.readMessage(this.channelInfo);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static RoomAuthInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomAuthInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static RoomAuthInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RoomAuthInfo().mergeFrom(input);
        }
    }

    /** Settings of a room: its meeting, share links and engine data. */
    public static final class RoomConfig extends ExtendableMessageNano<RoomConfig> {

        /**
         * Shared empty array for this type.
         */
        private static volatile RoomConfig[] _emptyArray;

        /**
         * Field 1, tag 10, a nested ConferenceInfo.
         */
        public ConferenceInfo conferenceInfo;
        /**
         * Fields 2 to 6 (tags 18, 26, 34, 42 and 50) are raw byte arrays, each written only when
         * non-empty and carried without interpretation.
         */
        public byte[] shareUrl;
        public byte[] smsShortUrl;
        public byte[] configBytes;
        public byte[] extra;
        public byte[] buffer;

        public static RoomConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomConfig() {
            clear();
        }

        /**
         * conferenceInfo goes to null and every byte field to the shared empty array.
         */
        public RoomConfig clear() {
            this.conferenceInfo = null;
            this.shareUrl = WireFormatNano.EMPTY_BYTES;
            this.smsShortUrl = WireFormatNano.EMPTY_BYTES;
            this.configBytes = WireFormatNano.EMPTY_BYTES;
            this.extra = WireFormatNano.EMPTY_BYTES;
            this.buffer = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: a ConferenceInfo holding 20 bytes of meetingInfo plus a 30-byte
            // shareUrl give (1 + 1 + 22) + (1 + 1 + 30) = 56 bytes.
            int size = super.computeSerializedSize();
            if (this.conferenceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.conferenceInfo);
            }
            if (!Arrays.equals(this.shareUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.shareUrl);
            }
            if (!Arrays.equals(this.smsShortUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.smsShortUrl);
            }
            if (!Arrays.equals(this.configBytes, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.configBytes);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.extra);
            }
            if (!Arrays.equals(this.buffer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.buffer);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 6.
            if (this.conferenceInfo != null) {
                output.writeMessage(1, this.conferenceInfo);
            }
            if (!Arrays.equals(this.shareUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.shareUrl);
            }
            if (!Arrays.equals(this.smsShortUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.smsShortUrl);
            }
            if (!Arrays.equals(this.configBytes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.configBytes);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.extra);
            }
            if (!Arrays.equals(this.buffer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.buffer);
            }
            super.writeTo(output);
        }

        @Override
        public RoomConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until the end of input or an end-group tag.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // A second field-1 record merges into the existing ConferenceInfo, whose
                    // single bytes field takes the later value.
                    if (this.conferenceInfo == null) {
                        this.conferenceInfo = new ConferenceInfo();
                    }
                    input.readMessage(this.conferenceInfo);
                } else if (tag == 18) {
                    this.shareUrl = input.readBytes();
                } else if (tag == 26) {
                    this.smsShortUrl = input.readBytes();
                } else if (tag == 34) {
                    this.configBytes = input.readBytes();
                } else if (tag == 42) {
                    this.extra = input.readBytes();
                } else if (tag == 50) {
                    this.buffer = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static RoomConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomConfig(), data);
        }

        /**
         * Stream parse.
         */
        public static RoomConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RoomConfig().mergeFrom(input);
        }
    }

    /** A relay address: IPv4 (as int), port and IPv6. */
    public static final class RoomMemberInfo extends ExtendableMessageNano<RoomMemberInfo> {

        /**
         * Shared empty array for this type.
         */
        private static volatile RoomMemberInfo[] _emptyArray;

        /**
         * Field 1, varint tag 8. It is a signed int, so any value with the top bit set is negative
         * and takes ten varint bytes plus the tag.
         */
        public int ip;
        /**
         * Field 2, varint tag 16; port 443 needs a two-byte varint.
         */
        public int port;
        /**
         * Field 3, tag 26, a string.
         */
        public String ipv6;

        public static RoomMemberInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomMemberInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomMemberInfo() {
            clear();
        }

        /**
         * All three fields return to their omitted defaults.
         */
        public RoomMemberInfo clear() {
            this.ip = 0;
            this.port = 0;
            this.ipv6 = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: ip 1 and port 80 give 2 + 2 = 4 bytes; a negative ip makes it 11 + 2 =
            // 13.
            int size = super.computeSerializedSize();
            if (this.ip != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.ip);
            }
            if (this.port != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.port);
            }
            if (this.ipv6 != null && !this.ipv6.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.ipv6);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order.
            if (this.ip != 0) {
                output.writeInt32(1, this.ip);
            }
            if (this.port != 0) {
                output.writeInt32(2, this.port);
            }
            if (this.ipv6 != null && !this.ipv6.isEmpty()) {
                output.writeString(3, this.ipv6);
            }
            super.writeTo(output);
        }

        @Override
        public RoomMemberInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8, 16 and 26 map to fields 1 to 3.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.ip = input.readInt32();
                } else if (tag == 16) {
                    this.port = input.readInt32();
                } else if (tag == 26) {
                    this.ipv6 = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static RoomMemberInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomMemberInfo(), data);
        }

        /**
         * Stream parse.
         */
        public static RoomMemberInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RoomMemberInfo().mergeFrom(input);
        }
    }

    /** A play or relay address of a room: kind, url, delay and the relay. */
    public static final class RoomPlayAddr extends ExtendableMessageNano<RoomPlayAddr> {

        /**
         * Shared empty array for this type.
         */
        private static volatile RoomPlayAddr[] _emptyArray;

        /**
         * Field 1, varint tag 8.
         */
        public int type;
        /**
         * Field 2, tag 18.
         */
        public String url;
        /**
         * Field 3, varint tag 24.
         */
        public int delay;
        /**
         * Field 4, tag 34, a nested RoomMemberInfo, null unless set or parsed.
         */
        public RoomMemberInfo relayInfo;

        public static RoomPlayAddr[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomPlayAddr[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomPlayAddr() {
            clear();
        }

        /**
         * Resets all four fields.
         */
        public RoomPlayAddr clear() {
            this.type = 0;
            this.url = "";
            this.delay = 0;
            this.relayInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: type 1, delay 20 and a relayInfo with a 4-byte body give 2 + 2 + 6 = 10
            // bytes.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.url != null && !this.url.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            if (this.delay != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.delay);
            }
            if (this.relayInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.relayInfo);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 4.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.url != null && !this.url.isEmpty()) {
                output.writeString(2, this.url);
            }
            if (this.delay != 0) {
                output.writeInt32(3, this.delay);
            }
            if (this.relayInfo != null) {
                output.writeMessage(4, this.relayInfo);
            }
            super.writeTo(output);
        }

        @Override
        public RoomPlayAddr mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8, 18, 24 and 34 map to fields 1 to 4.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag == 18) {
                    this.url = input.readString();
                } else if (tag == 24) {
                    this.delay = input.readInt32();
                } else if (tag == 34) {
                    // A second field-4 record merges into the existing relayInfo.
                    if (this.relayInfo == null) {
                        this.relayInfo = new RoomMemberInfo();
                    }
                    input.readMessage(this.relayInfo);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static RoomPlayAddr parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomPlayAddr(), data);
        }

        /**
         * Stream parse.
         */
        public static RoomPlayAddr parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RoomPlayAddr().mergeFrom(input);
        }
    }

    /** Answer to a client scene, with its extensions. */
    public static final class RoomResp extends ExtendableMessageNano<RoomResp> {

        /**
         * Shared empty array for this type.
         */
        private static volatile RoomResp[] _emptyArray;

        /**
         * Fields 1 to 3 match AckResp numbering.
         */
        public String groupId;
        public int roomid;
        public long roomkey;
        /**
         * Repeated field 4, tag 34, of ClientSceneExt entries.
         */
        public ClientSceneExt[] clientSceneExts;

        public static RoomResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomResp() {
            clear();
        }

        /**
         * The extension list gets a new empty array.
         */
        public RoomResp clear() {
            this.groupId = "";
            this.roomid = 0;
            this.roomkey = 0L;
            this.clientSceneExts = new ClientSceneExt[0];
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: roomid 2 and one extension with a 2-byte body give 2 + 4 = 6 bytes.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.roomkey);
            }
            if (this.clientSceneExts != null && this.clientSceneExts.length > 0) {
                for (MessageNano element : this.clientSceneExts) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            if (this.roomid != 0) {
                output.writeInt32(2, this.roomid);
            }
            if (this.roomkey != 0L) {
                output.writeInt64(3, this.roomkey);
            }
            // Null extensions are skipped, as in the size pass.
            if (this.clientSceneExts != null && this.clientSceneExts.length > 0) {
                for (MessageNano element : this.clientSceneExts) {
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public RoomResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10, 16, 24 and 34 map to fields 1 to 4.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (tag == 16) {
                    this.roomid = input.readInt32();
                } else if (tag == 24) {
                    this.roomkey = input.readInt64();
                } else if (tag == 34) {
                    // Runs of tag-34 entries are appended after existing ones.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.clientSceneExts == null ? 0 : this.clientSceneExts.length;
                    ClientSceneExt[] grown = new ClientSceneExt[i + count];
                    if (i != 0) {
                        System.arraycopy(this.clientSceneExts, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new ClientSceneExt();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new ClientSceneExt();
                    input.readMessage(grown[i]);
                    this.clientSceneExts = grown;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static RoomResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomResp(), data);
        }

        /**
         * Stream parse.
         */
        public static RoomResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RoomResp().mergeFrom(input);
        }
    }

    /** The open-room data of a room entered. */
    public static final class RoomStatus extends ExtendableMessageNano<RoomStatus> {

        /**
         * Shared empty array for this type.
         */
        private static volatile RoomStatus[] _emptyArray;

        /**
         * Field 1, tag 10, a string.
         */
        public String appId;
        /**
         * Field 2, tag 18, a nested RoomAuthInfo.
         */
        public RoomAuthInfo authInfo;
        /**
         * Fields 3 and 4 (tags 26 and 34) are strings.
         */
        public String bizId;
        public String openId;
        /**
         * Field 5, tag 42, raw bytes.
         */
        public byte[] extraInfo;

        public static RoomStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomStatus() {
            clear();
        }

        /**
         * Strings go to empty, authInfo to null and extraInfo to the empty array.
         */
        public RoomStatus clear() {
            this.appId = "";
            this.authInfo = null;
            this.bizId = "";
            this.openId = "";
            this.extraInfo = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: an appId of 3 ASCII characters and an empty non-null authInfo give 5 +
            // 2 = 7 bytes.
            int size = super.computeSerializedSize();
            if (this.appId != null && !this.appId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appId);
            }
            if (this.authInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.authInfo);
            }
            if (this.bizId != null && !this.bizId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.bizId);
            }
            if (this.openId != null && !this.openId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.openId);
            }
            if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.extraInfo);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 5.
            if (this.appId != null && !this.appId.isEmpty()) {
                output.writeString(1, this.appId);
            }
            if (this.authInfo != null) {
                output.writeMessage(2, this.authInfo);
            }
            if (this.bizId != null && !this.bizId.isEmpty()) {
                output.writeString(3, this.bizId);
            }
            if (this.openId != null && !this.openId.isEmpty()) {
                output.writeString(4, this.openId);
            }
            if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.extraInfo);
            }
            super.writeTo(output);
        }

        @Override
        public RoomStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10, 18, 26, 34 and 42 map to fields 1 to 5.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.appId = input.readString();
                } else if (tag == 18) {
                    // A second field-2 record merges into the existing authInfo, and through it
                    // into its ChannelInfo.
                    if (this.authInfo == null) {
                        this.authInfo = new RoomAuthInfo();
                    }
                    input.readMessage(this.authInfo);
                } else if (tag == 26) {
                    this.bizId = input.readString();
                } else if (tag == 34) {
                    this.openId = input.readString();
                } else if (tag == 42) {
                    this.extraInfo = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static RoomStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomStatus(), data);
        }

        /**
         * Stream parse.
         */
        public static RoomStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RoomStatus().mergeFrom(input);
        }
    }

    /** Extra data of a client scene. */
    public static final class SceneExtra extends ExtendableMessageNano<SceneExtra> {

        /**
         * Shared empty array for this type.
         */
        private static volatile SceneExtra[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes.
         */
        public byte[] payload;

        public static SceneExtra[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SceneExtra[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SceneExtra() {
            clear();
        }

        /**
         * Resets payload and unknown fields.
         */
        public SceneExtra clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 5-byte payload costs 7 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public SceneExtra mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the one known field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static SceneExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SceneExtra(), data);
        }

        /**
         * Stream parse.
         */
        public static SceneExtra parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SceneExtra().mergeFrom(input);
        }
    }

    /** Sequence number of a client scene. */
    public static final class SceneSeq extends ExtendableMessageNano<SceneSeq> {

        /**
         * Shared empty array for this type.
         */
        private static volatile SceneSeq[] _emptyArray;

        /**
         * Field 1, varint tag 8; 0 is never written.
         */
        public int seq;

        public static SceneSeq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SceneSeq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SceneSeq() {
            clear();
        }

        /**
         * seq returns to 0.
         */
        public SceneSeq clear() {
            this.seq = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // seq 128 costs 1 + 2 = 3 bytes, because 128 is the first value that needs a second
            // varint byte.
            int size = super.computeSerializedSize();
            if (this.seq != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.seq);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-zero.
            if (this.seq != 0) {
                output.writeInt32(1, this.seq);
            }
            super.writeTo(output);
        }

        @Override
        public SceneSeq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Only tag 8 is read; the last seq wins.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.seq = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static SceneSeq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SceneSeq(), data);
        }

        /**
         * Stream parse.
         */
        public static SceneSeq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SceneSeq().mergeFrom(input);
        }
    }

    /** Starts or stops the speaker. */
    public static final class SpeakerParam extends ExtendableMessageNano<SpeakerParam> {

        /**
         * Shared empty array for this type.
         */
        private static volatile SpeakerParam[] _emptyArray;

        /**
         * Field 1, varint tag 8. Only true is written, so false and absent look the same.
         */
        public boolean start;

        public static SpeakerParam[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SpeakerParam[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SpeakerParam() {
            clear();
        }

        /**
         * start returns to false, which encodes to nothing.
         */
        public SpeakerParam clear() {
            this.start = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // With start true the message is 2 bytes; with false it is 0.
            int size = super.computeSerializedSize();
            if (this.start) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.start);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when true.
            if (this.start) {
                output.writeBool(1, this.start);
            }
            super.writeTo(output);
        }

        @Override
        public SpeakerParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // readBool treats any non-zero varint as true.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.start = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static SpeakerParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SpeakerParam(), data);
        }

        /**
         * Stream parse.
         */
        public static SpeakerParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SpeakerParam().mergeFrom(input);
        }
    }

    /** Parameters of starting audio. */
    public static final class StartAudioParams extends ExtendableMessageNano<StartAudioParams> {

        /**
         * Shared empty array for this type.
         */
        private static volatile StartAudioParams[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes.
         */
        public byte[] payload;

        public static StartAudioParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartAudioParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StartAudioParams() {
            clear();
        }

        /**
         * Resets payload and drops unknown fields.
         */
        public StartAudioParams clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 64-byte payload costs 66 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public StartAudioParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the one known field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static StartAudioParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StartAudioParams(), data);
        }

        /**
         * Stream parse.
         */
        public static StartAudioParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StartAudioParams().mergeFrom(input);
        }
    }

    /** Answer to stopping the live stream. */
    public static final class StopLivePlayResp extends ExtendableMessageNano<StopLivePlayResp> {

        /**
         * Shared empty array for this type.
         */
        private static volatile StopLivePlayResp[] _emptyArray;

        /**
         * Field 1, tag 10, the only field.
         */
        public String groupId;

        public static StopLivePlayResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopLivePlayResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StopLivePlayResp() {
            clear();
        }

        /**
         * Back to the empty string.
         */
        public StopLivePlayResp clear() {
            this.groupId = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 6-character ASCII groupId costs 8 bytes.
            int size = super.computeSerializedSize();
            if (this.groupId != null && !this.groupId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when null or empty.
            if (this.groupId != null && !this.groupId.isEmpty()) {
                output.writeString(1, this.groupId);
            }
            super.writeTo(output);
        }

        @Override
        public StopLivePlayResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 sets groupId.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.groupId = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static StopLivePlayResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StopLivePlayResp(), data);
        }

        /**
         * Stream parse.
         */
        public static StopLivePlayResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StopLivePlayResp().mergeFrom(input);
        }
    }

    /** A page of members synced: kind, newest seq, the page and whether more follow. */
    public static final class SyncMemberResp extends ExtendableMessageNano<SyncMemberResp> {

        /**
         * Shared empty array for this type.
         */
        private static volatile SyncMemberResp[] _emptyArray;

        /**
         * Field 1, varint tag 8.
         */
        public int type;
        /**
         * Field 2, varint tag 16, 64 bits.
         */
        public long maxSeq;
        /**
         * Field 3, tag 26, a nested MemberData page.
         */
        public MemberData memberData;
        /**
         * Field 4, varint tag 32; 0 is omitted.
         */
        public int continueFlag;

        public static SyncMemberResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncMemberResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SyncMemberResp() {
            clear();
        }

        /**
         * Scalars go to 0 and memberData to null.
         */
        public SyncMemberResp clear() {
            this.type = 0;
            this.maxSeq = 0L;
            this.memberData = null;
            this.continueFlag = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: type 1, maxSeq 200 and a MemberData with one 4-byte member give 2 + 3 +
            // (1 + 1 + 6) = 13 bytes.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.maxSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.maxSeq);
            }
            if (this.memberData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.memberData);
            }
            if (this.continueFlag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.continueFlag);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 4.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.maxSeq != 0L) {
                output.writeInt64(2, this.maxSeq);
            }
            if (this.memberData != null) {
                output.writeMessage(3, this.memberData);
            }
            if (this.continueFlag != 0) {
                output.writeInt32(4, this.continueFlag);
            }
            super.writeTo(output);
        }

        @Override
        public SyncMemberResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8, 16, 26 and 32 map to fields 1 to 4.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag == 16) {
                    this.maxSeq = input.readInt64();
                } else if (tag == 26) {
                    // A second field-3 record merges into the same MemberData, and MemberData
                    // appends members, so two page records combine their member lists.
                    if (this.memberData == null) {
                        this.memberData = new MemberData();
                    }
                    input.readMessage(this.memberData);
                } else if (tag == 32) {
                    this.continueFlag = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static SyncMemberResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncMemberResp(), data);
        }

        /**
         * Stream parse.
         */
        public static SyncMemberResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SyncMemberResp().mergeFrom(input);
        }
    }

    /** A touch sent from the other side of a remote control. */
    public static final class TouchEvent extends ExtendableMessageNano<TouchEvent> {

        /**
         * Shared empty array for this type.
         */
        private static volatile TouchEvent[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes.
         */
        public byte[] payload;

        public static TouchEvent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TouchEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TouchEvent() {
            clear();
        }

        /**
         * Resets payload and unknown fields.
         */
        public TouchEvent clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 12-byte payload costs 14 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public TouchEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the one known field.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static TouchEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TouchEvent(), data);
        }

        /**
         * Stream parse.
         */
        public static TouchEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TouchEvent().mergeFrom(input);
        }
    }

    /** Asks for a member's video. */
    public static final class VideoRequest extends ExtendableMessageNano<VideoRequest> {

        /**
         * Shared empty array for this type.
         */
        private static volatile VideoRequest[] _emptyArray;

        /**
         * Field 1, varint tag 8, 64 bits.
         */
        public long uin;
        /**
         * Field 2, varint tag 16.
         */
        public int videoStreamSizeType;
        /**
         * Field 3, varint tag 24; written only when true.
         */
        public boolean isScreenShare;

        public static VideoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VideoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VideoRequest() {
            clear();
        }

        /**
         * All three fields return to their omitted defaults.
         */
        public VideoRequest clear() {
            this.uin = 0L;
            this.videoStreamSizeType = 0;
            this.isScreenShare = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: uin 1000, videoStreamSizeType 1 and isScreenShare true give 3 + 2 + 2 =
            // 7 bytes.
            int size = super.computeSerializedSize();
            if (this.uin != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uin);
            }
            if (this.videoStreamSizeType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.videoStreamSizeType);
            }
            if (this.isScreenShare) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isScreenShare);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 3.
            if (this.uin != 0L) {
                output.writeInt64(1, this.uin);
            }
            if (this.videoStreamSizeType != 0) {
                output.writeInt32(2, this.videoStreamSizeType);
            }
            if (this.isScreenShare) {
                output.writeBool(3, this.isScreenShare);
            }
            super.writeTo(output);
        }

        @Override
        public VideoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 8, 16 and 24 map to fields 1 to 3.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.uin = input.readInt64();
                } else if (tag == 16) {
                    this.videoStreamSizeType = input.readInt32();
                } else if (tag == 24) {
                    this.isScreenShare = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse.
         */
        public static VideoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoRequest(), data);
        }

        /**
         * Stream parse.
         */
        public static VideoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VideoRequest().mergeFrom(input);
        }
    }

    /** A voice scene of a room. */
    public static final class VoiceScene extends ExtendableMessageNano<VoiceScene> {

        /**
         * Shared empty array for this type.
         */
        private static volatile VoiceScene[] _emptyArray;

        /**
         * Field 1, tag 10, raw bytes carried unread.
         */
        public byte[] payload;

        public static VoiceScene[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceScene[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceScene() {
            clear();
        }

        /**
         * Resets payload and drops unknown fields.
         */
        public VoiceScene clear() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // A 2-byte payload costs 4 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        public VoiceScene mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 10 is the one known field; others are kept as unknown fields.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.payload = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Array parse with the end-of-data check.
         */
        public static VoiceScene parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceScene(), data);
        }

        /**
         * Stream parse without the end-of-data check.
         */
        public static VoiceScene parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceScene().mergeFrom(input);
        }
    }
}
