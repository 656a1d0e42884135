/*
 * Encodes and decodes the messages of a conference and meeting-appointment protocol on the
 * protocol-buffer nano runtime, and defines the int codes those messages carry. Every message
 * class has the same shape. clear gives the public fields their defaults. writeTo emits only
 * non-default fields in rising field number, then any preserved unknown fields, and
 * computeSerializedSize must count exactly those bytes. mergeFrom reads tags until 0 and
 * dispatches on the raw tag value. MeetingAppoint nests a MeetingMember list and is itself wrapped
 * by several requests and responses, and TmVoipMeetingCliReportData nests user and media info. A
 * field change must touch clear, writeTo, computeSerializedSize and mergeFrom together, or size
 * and content stop matching.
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
 * 会议pb协议
 */
public interface VoipConference {

    // 会议身份
    static final int E_PV_PRESENTER = 1;
    /**
     * Identity codes 1 and 2 leave 0 free; 0 is what clear gives every int field in these messages
     * and what writeTo skips, so an int holding either code always differs from the unset state.
     */
    static final int E_PV_MEMBER = 2;

    // 申请结果
    static final int E_PV_APPLY_RESULT_LIMITED = 0;
    /**
     * LIMITED is 0, the value an int field has after clear and the one writeTo leaves off the
     * wire, so once carried in such a field it can't be told apart from a result that was never
     * set.
     */
    static final int E_PV_APPLY_RESULT_SUCC = 1;

    // pb会议控制命令
    static final int E_PVCT_OPEN_AUDIO = 1;
    /**
     * Control commands share one numbering across this group and the ones below, running 1 to 9
     * with no gaps: audio uses 1 and 2, camera 3 and 4.
     */
    static final int E_PVCT_CLOSE_AUDIO = 2;

    // 对视频的控制
    static final int E_PVCT_OPEN_CAMERA = 3;
    static final int E_PVCT_CLOSE_CAMERA = 4;

    /**
     * Declaration order doesn't follow the values (5, 8, 7, 6, 9), so look codes up by name and
     * never derive one from its place in the list; a new command needs a number outside 1 to 9.
     */
    static final int E_PVCT_OPEN_ALL_MUTE = 5;          /**<全员禁声*/
    static final int E_PVCT_CLOSE_ALL_MUTE = 8;         /**<取消全员禁声*/
    static final int E_PVCT_FORCE_REMOVE_SOMEONE = 7;   /**<强制移除成员*/
    static final int E_PVCT_CLOSE_MEETING = 6;     /**<关闭会议*/
    static final int E_PVCT_CHANGE_PRESENETER = 9;        /**<更换发言人*/

    // 是否是预定的会议成员
    static final int MF_IS_APPOINT_MEMBER = 0x00000001;
    // 是否是语音会议的成员
    static final int MF_IS_VOIP_MEMBER = 0x00000002;
    // 是否被禁声
    static final int MF_IS_FORBID_IN_ROOM = 0x00000004;
    // 是否是预定后的某个成员被删
    static final int MF_IS_APPOINT_DEL = 0x00000008;
    // 是否是进入语音会议的成员
    static final int MF_IS_VOIP_ENTER_MEMBER = 0x00000010;

    // 成员对会议的回应状态
    // 0 无操作 1接受 2 不确定 3 拒绝
    static final int MMS_NOOPER = 0;
    /**
     * The response states are the consecutive values 0 to 3. The no-operation state is 0, the int
     * default, so it needs no explicit encoding in a nano int field.
     */
    static final int MMS_ACCEPT = 1;
    static final int MMS_NOT_SURE = 2;
    static final int MMS_REFUSE = 3;

    // 会议对应的媒体类型
    static final int MEETING_MEDIA_TYPE_NA = 0;
    /**
     * NA is 0, matching the int default, while video and audio are 1 and 2; these are plain
     * values, unlike the ability bits further down, so compare them with == rather than masking.
     */
    static final int MEETING_MEDIA_TYPE_VIDEO = 1;
    static final int MEETING_MEDIA_TYPE_AUDIO = 2;

    // 预定会议的状态
    static final int MS_WAITING_START = 0;
    /**
     * Appointment states run 0 to 5, but READY_TO_PROGRESS takes 5 though it is listed after QUIT,
     * so test a state with == against a named constant rather than by numeric range.
     */
    static final int MS_IS_PROGRESS = 1;            /**<进行中的会议*/
    static final int MS_OVER = 2;                   /**<会议结束*/
    static final int MS_TIME_OUT = 3;               /**<会议超时*/
    static final int MS_QUIT = 4;                   /**<退出会议*/
    static final int MS_IS_READY_TO_PROGRESS = 5;   /**<准备开始*/

    /**
     * 1 and 2 sit in different bits, so OR-ing them gives 3 without either value hiding the other.
     */
    static final int PV_STATUS_MUTE = 1;
    static final int PV_STATUS_CAMERA = 2;

    /**
     * Fetch-type selectors 0 to 2, with ALL as 0, the default of an unset int; GMT_GET_MS_OHER is
     * spelled as it stands and must be referenced by that exact name.
     */
    static final int GMT_ALL = 0;
    static final int GMT_GET_MS_OVER = 1;
    static final int GMT_GET_MS_OHER = 2;

    // 语音会议添加成员的来源
    // 1，自己添加 2，其他人添加
    static final int VOIP_MEETING_ADD_TYPE_SELF = 1;
    /**
     * The two sources are 1 and 2, leaving 0 to mean that no source was set.
     */
    static final int VOIP_MEETING_ADD_TYPE_OTHER = 2;

    // 会议开始类型
    static final int VM_TYPE_START_NOW = 1;       // 立即开始的会议
    static final int VM_TYPE_START_FUTURE = 2;    // 未来开始的会议

    /**
     * Both values are non-zero, so an int left at its cleared default of 0 matches neither
     * constant and reads as neither open nor closed.
     */
    static final int VM_SLIENT_OPEN = 1;
    static final int VM_SLIENT_CLOSE = 2;

    // 预约会议消息的展示类型
    static final int EM_MA_SHOW_TYPE_CREATE = 1;
    /**
     * Show types for appointment messages. The MISSCALL and DELAY constants below reuse the values
     * 1 to 4, so equal numbers carry different names, and a single switch can't list both sets as
     * case labels.
     */
    static final int EM_MA_SHOW_TYPE_NOTIFY = 2;
    static final int EM_MA_SHOW_TYPE_MISS_CALL = 3;
    static final int EM_MA_SHOW_TYPE_QUIT = 4;
    /**
     * Same value as EM_MA_SHOW_TYPE_CREATE (1), so comparing a raw number can't tell these apart;
     * which set applies has to come from where the number was read.
     */
    static final int EM_MA_SHOW_TYPE_MISSCALL_TIMER = 1;
    static final int EM_MA_SHOW_TYPE_MISSCALL_NOTIMER = 2;
    static final int EM_MA_SHOW_TYPE_DELAY_CALL = 3;
    /**
     * UPDATE and REMOVE carry the first set on to 5 and 6, after the block of reused values 1 to
     * 4.
     */
    static final int EM_MA_SHOW_TYPE_UPDATE = 5;
    static final int EM_MA_SHOW_TYPE_REMOVE = 6;
    /**
     * Equals EM_MA_SHOW_TYPE_QUIT (4), the fourth value shared between the two sets.
     */
    static final int EM_MA_SHOW_TYPE_PRESIDENT_MISS_CALL = 4;

    // 会议能力
    static final int E_Conference_Ablity_Audio = 0x1;
    /**
     * Ability bits 0x1 and 0x2 combine with OR. A value of 0x3 has both, and (value &
     * E_Conference_Ablity_Video) != 0 tests the video bit alone.
     */
    static final int E_Conference_Ablity_Video = 0x2;
    // 提醒类型
    public static final int MR_TYPE_NONE = 0;
    /**
     * Neither reminder type equals 100, the value MeetingAppoint.clear gives reminderType and the
     * one its writeTo treats as unset. The explicit public modifier changes nothing, since
     * interface fields are already public, static and final.
     */
    public static final int MR_TYPE_BEFORE_EVENT = 1;

    /**
     * Holds an opaque byte buffer (field 1), a signed type code (field 2) and an inviter id (field
     * 3). The buffer is carried as-is and never decoded by this class.
     */
    public static final class ShowMisscallMeetingAppointMessage extends
            ExtendableMessageNano<ShowMisscallMeetingAppointMessage> {

        /**
         * Shared zero-length array, created on first use. It is volatile so that a thread seeing
         * it non-null also sees a fully built array.
         */
        private static volatile ShowMisscallMeetingAppointMessage[] _emptyArray;

        /**
         * Double-checked lazy init. The unlocked null test keeps later calls lock-free, and the
         * second test inside the lock stops two racing threads from each creating an array. Every
         * caller then gets the same instance, which works because a zero-length array has nothing
         * to change.
         */
        public static ShowMisscallMeetingAppointMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ShowMisscallMeetingAppointMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 序列化的预定的meeting结构体
        public byte[] meetingAppointBuffer;
        // 消息的类型
        public int meetingappoingtype;
        // 邀请人的vid
        public long inviteVid;

        /**
         * Delegates to clear, so a new instance and a cleared one hold identical defaults and
         * neither field of reference type starts null.
         */
        public ShowMisscallMeetingAppointMessage() {
            clear();
        }

        /**
         * Resets every field to the value writeTo treats as absent, so clear followed by writeTo
         * emits nothing but kept unknown fields, which clear also drops. Returns this so calls can
         * be chained.
         */
        public ShowMisscallMeetingAppointMessage clear() {
            meetingAppointBuffer = WireFormatNano.EMPTY_BYTES;
            meetingappoingtype = 0;
            inviteVid = 0L;
            // Drops unknown fields kept from an earlier mergeFrom, so they aren't written back out
            // after a reset.
            unknownFieldData = null;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // from the reset fields instead of reusing an old count.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in rising number order and skips each one still at its default. An empty
         * buffer, a zero type or a zero inviter never reaches the wire, and a reader gets them
         * back as defaults.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null array is not equal to EMPTY_BYTES, so it passes this test and is handed to
            // writeBytes; keep the field non-null, as clear does.
            if (!Arrays.equals(meetingAppointBuffer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, meetingAppointBuffer);
            }
            // writeInt32 uses signed varint encoding, so a negative type is sign-extended to ten
            // bytes, while 1 to 127 take one.
            if (meetingappoingtype != 0) {
                output.writeInt32(2, meetingappoingtype);
            }
            if (inviteVid != 0L) {
                output.writeUInt64(3, inviteVid);
            }
            // Appends the unknown fields kept by mergeFrom after the known ones, so a
            // decode-then-encode round trip keeps fields this class doesn't declare.
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo emits. Example: an empty buffer, type 5 and inviter
         * 300 give 0 + (1 tag + 1 value) + (1 tag + 2 value) = 5 bytes; a 3-byte buffer would add
         * 1 tag + 1 length + 3 = 5 more, for 10.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(meetingAppointBuffer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, meetingAppointBuffer);
            }
            if (meetingappoingtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, meetingappoingtype);
            }

            if (inviteVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, inviteVid);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0, which happens at the end of the buffer or of the
         * current length limit. Each known tag overwrites its field, so when a field appears twice
         * the last value wins.
         */
        @Override
        public ShowMisscallMeetingAppointMessage mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        // storeUnknownField keeps the raw field so it can be written back. It
                        // returns false for an end-group tag, and parsing then stops and returns
                        // what has been read so far.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags are (field number << 3) | wire type: 10 is field 1 with
                    // length-delimited type 2, 16 is field 2 as a varint, and 24 is field 3 as a
                    // varint.
                    case 10: {
                        meetingAppointBuffer = input.readBytes();
                        break;
                    }
                    case 16: {
                        meetingappoingtype = input.readInt32();
                        break;
                    }
                    case 24: {
                        inviteVid = input.readUInt64();
                        break;
                    }
                }
            }
            return this;
        }

        /**
         * Parses a whole byte array into a fresh instance; the library wrapper turns malformed
         * input into InvalidProtocolBufferNanoException.
         */
        public static ShowMisscallMeetingAppointMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShowMisscallMeetingAppointMessage(), data);
        }

        /**
         * Reads from an existing stream until its end or current limit. Unlike the byte-array
         * form, no end-of-message check runs after mergeFrom, so an early stop on an end-group tag
         * returns normally.
         */
        public static ShowMisscallMeetingAppointMessage parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ShowMisscallMeetingAppointMessage().mergeFrom(input);
        }
    }

    /**
     * Same layout as ShowMisscallMeetingAppointMessage without the inviter: field 1 is an opaque
     * buffer and field 2 a signed type code. Bytes of either class share fields 1 and 2, and a
     * field 3 arriving here is kept as an unknown field.
     */
    public static final class ShowMeetingAppointMessage extends
            ExtendableMessageNano<ShowMeetingAppointMessage> {

        private static volatile ShowMeetingAppointMessage[] _emptyArray;

        /**
         * Lazily creates the shared empty array once under the library-wide lock; later calls
         * return it without locking.
         */
        public static ShowMeetingAppointMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ShowMeetingAppointMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 序列化的meeting结构体
        public byte[] meetingAppointBuffer;
        // 消息的类型
        public int meetingappoingtype;

        public ShowMeetingAppointMessage() {
            clear();
        }

        /**
         * Puts both fields back to the values writeTo omits and forgets unknown fields and the
         * cached size.
         */
        public ShowMeetingAppointMessage clear() {
            meetingAppointBuffer = WireFormatNano.EMPTY_BYTES;
            meetingappoingtype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits only non-default fields, so a message with an empty buffer and type 0 writes no
         * bytes of its own, just any kept unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(meetingAppointBuffer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, meetingAppointBuffer);
            }
            if (meetingappoingtype != 0) {
                output.writeInt32(2, meetingappoingtype);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 4-byte buffer and type 2 give (1 tag + 1 length + 4) + (1 tag + 1) = 8 bytes,
         * matching what writeTo produces.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(meetingAppointBuffer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, meetingAppointBuffer);
            }
            if (meetingappoingtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, meetingappoingtype);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 (length-delimited) and 16 is field 2 (varint). Any other tag is kept
         * as unknown, and a repeated field keeps its last value.
         */
        @Override
        public ShowMeetingAppointMessage mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        meetingAppointBuffer = input.readBytes();
                        break;
                    }
                    case 16: {
                        meetingappoingtype = input.readInt32();
                        break;
                    }
                }
            }
            return this;
        }

        /**
         * Builds a new instance from a complete byte array and reports malformed data as
         * InvalidProtocolBufferNanoException.
         */
        public static ShowMeetingAppointMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShowMeetingAppointMessage(), data);
        }

        public static ShowMeetingAppointMessage parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ShowMeetingAppointMessage().mergeFrom(input);
        }
    }

    /**
     * Wraps one unsigned 64-bit meeting id as field 1. It is read into a signed long, so ids of
     * 2^63 and above appear negative in Java.
     */
    public static final class MeetingProfile extends
            ExtendableMessageNano<MeetingProfile> {

        private static volatile MeetingProfile[] _emptyArray;

        /**
         * Returns one lazily created zero-length array, shared by all callers.
         */
        public static MeetingProfile[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MeetingProfile[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 会议id
        public long meetingId;

        public MeetingProfile() {
            clear();
        }

        /**
         * Sets the id to 0, the value for which writeTo emits nothing.
         */
        public MeetingProfile clear() {
            meetingId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * An id of 0 is not written, so a profile with id 0 encodes to zero bytes plus any kept
         * unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (meetingId != 0L) {
                output.writeUInt64(1, meetingId);
            }
            super.writeTo(output);
        }

        /**
         * Counts the tag plus the varint of the id: id 1 gives 2 bytes, id 300 gives 3, and -1L,
         * with all 64 bits set, gives 1 + 10 = 11.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (meetingId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, meetingId);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint. Other tags are kept as unknown, and parsing ends on tag 0
         * or when storeUnknownField refuses an end-group tag.
         */
        @Override
        public MeetingProfile mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        meetingId = input.readUInt64();
                        break;
                    }
                }
            }
            return this;
        }

        public static MeetingProfile parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MeetingProfile(), data);
        }

        public static MeetingProfile parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MeetingProfile().mergeFrom(input);
        }
    }

    /**
     * Conference state: three flags (fields 1 to 3), a meeting id, an opaque info buffer, a talk
     * time, a presenter id and a second meeting id. Field numbers jump from 7 to 14 for
     * wwMeetingId, and 8 to 13 are undeclared.
     */
    public static final class PVConference extends
            ExtendableMessageNano<PVConference> {

        private static volatile PVConference[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array; volatile keeps the unlocked read
         * consistent with the write made under the lock.
         */
        public static PVConference[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVConference[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 全成员都被禁声
        public boolean memberAllMute;
        // 默认禁声
        public boolean memberDefaultMute;
        // 默认开启视频模式
        public boolean memberDefaultVideoOpen;
        // 会议的id
        public long meetingId;
        // 会议的信息
        public byte[] meetingInfo;
        // 会议持续时间
        public int talktime;
        // 会议发言人的id
        public long presenterVid;
        // 会议id
        public long wwMeetingId;

        public PVConference() {
            clear();
        }

        /**
         * Every flag false, every number 0 and the info buffer empty: each is a value writeTo
         * leaves out.
         */
        public PVConference clear() {
            memberAllMute = false;
            memberDefaultMute = false;
            memberDefaultVideoOpen = false;
            meetingId = 0L;
            meetingInfo = WireFormatNano.EMPTY_BYTES;
            talktime = 0;
            presenterVid = 0L;
            wwMeetingId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Booleans are written only when true, so false and absent decode the same way. Every
         * other field is skipped at 0 or empty, and unknown fields come last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (memberAllMute) {
                output.writeBool(1, memberAllMute);
            }
            if (memberDefaultMute) {
                output.writeBool(2, memberDefaultMute);
            }
            if (memberDefaultVideoOpen) {
                output.writeBool(3, memberDefaultVideoOpen);
            }
            if (meetingId != 0L) {
                output.writeUInt64(4, meetingId);
            }
            if (!Arrays.equals(meetingInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, meetingInfo);
            }
            // talktime uses unsigned 32-bit encoding but lives in a Java int, so values over 2^31
            // - 1 read back negative; 1 to 127 take one byte after the tag.
            if (talktime != 0) {
                output.writeUInt32(6, talktime);
            }
            if (presenterVid != 0L) {
                output.writeUInt64(7, presenterVid);
            }
            // Field 14's tag is 14 << 3 = 112, still below 128, so it takes one byte like the tags
            // of fields 1 to 7.
            if (wwMeetingId != 0L) {
                output.writeUInt64(14, wwMeetingId);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field. Example: all three flags true and meetingId 1 give 2 + 2
         * + 2 + 2 = 8 bytes; adding wwMeetingId 200 adds 1 tag + 2 value bytes = 3 more, for 11.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (memberAllMute) {
                size += CodedOutputByteBufferNano.computeBoolSize(1,
                        memberAllMute);
            }
            if (memberDefaultMute) {
                size += CodedOutputByteBufferNano.computeBoolSize(2,
                        memberDefaultMute);
            }
            if (memberDefaultVideoOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(3,
                        memberDefaultVideoOpen);
            }
            if (meetingId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, meetingId);
            }
            if (!Arrays.equals(meetingInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, meetingInfo);
            }
            if (talktime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, talktime);
            }
            if (presenterVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, presenterVid);
            }
            if (wwMeetingId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14, wwMeetingId);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 read the flags, 32 the meeting id, 42 the info buffer (field 5,
         * length-delimited), 48 the talk time, 56 the presenter and 112 wwMeetingId. Fields 8 to
         * 13 have no case and are kept as unknown.
         */
        @Override
        public PVConference mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        memberAllMute = input.readBool();
                        break;
                    }
                    case 16: {
                        memberDefaultMute = input.readBool();
                        break;
                    }
                    case 24: {
                        memberDefaultVideoOpen = input.readBool();
                        break;
                    }
                    case 32: {
                        meetingId = input.readUInt64();
                        break;
                    }
                    case 42: {
                        meetingInfo = input.readBytes();
                        break;
                    }
                    case 48: {
                        talktime = input.readUInt32();
                        break;
                    }
                    case 56: {
                        presenterVid = input.readUInt64();
                        break;
                    }
                    case 112: {
                        wwMeetingId = input.readUInt64();
                        break;
                    }
                }
            }
            return this;
        }

        /**
         * Decodes a full byte array into a new PVConference and throws
         * InvalidProtocolBufferNanoException on malformed input.
         */
        public static PVConference parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVConference(), data);
        }

        public static PVConference parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PVConference().mergeFrom(input);
        }
    }

    /**
     * Appointment record carried by the info, list, operate, update and start responses and by the
     * update and start requests; it nests a repeated MeetingMember list as field 8. Field numbers
     * run 1 to 19, 21 to 23 and 29 to 34. Any other number has no case in mergeFrom and travels
     * only as an unknown field.
     */
    public static final class MeetingAppoint extends
            ExtendableMessageNano<MeetingAppoint> {

        private static volatile MeetingAppoint[] _emptyArray;

        /**
         * Shared zero-length array, also used by GetMeetingAppointListRsp.clear as the empty
         * appointList.
         */
        public static MeetingAppoint[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MeetingAppoint[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 会议id
        public long meetingId;
        // 预定会议状态
        public int status;
        // 预定会议的创建时间
        public long createTime;
        // utf8形式的会议主题
        public byte[] theme;
        // 会议的开始时间
        public long beginTime;
        // 会议的结束时间
        public long endTime;
        // 组织者的vid
        public long creator;
        // 成员列表
        public MeetingMember[] members;
        // 是否静默
        public int bSlient;
        // 视频是否打开
        public int bOpenVideo;
        // 备注
        public byte[] remark;
        // 语音会议数据
        public byte[] voipbuffer;
        // 预约更新时间
        public long updateTime;
        // 预约的操作序列号
        public long seq;
        // 提醒时间
        public int reminderTime;
        // 提醒的版本
        public int reminderVer;
        // 开始时间的版本
        public int beginTimeVer;
        // 提醒的类型
        public int reminderType;
        // 会议的媒体类型：Aud或Vid
        public int meetingType;
        // 会议实际开始的时间
        public long realBeginTime;
        // 会议的群id
        public String voipGroupid;
        // 会议实际结束的时间
        public long realEndTime;
        // 提供者类型
        public int providerType;
        // tm会议的id
        public long tmMeetingId;
        // 会话的id
        public long convid;
        // 预约id
        public byte[] appointmentid;
        // 是否是在线会议
        public boolean isOnlineMeeting;
        // 房间id
        public long roomid;

        /**
         * Runs clear, so reminderType starts at 100 and members at the shared empty array rather
         * than null.
         */
        public MeetingAppoint() {
            clear();
        }

        /**
         * Restores the state writeTo treats as empty: numbers 0, byte arrays and the group id
         * empty, members empty, the online flag false. Only reminderType uses a non-zero default.
         */
        public MeetingAppoint clear() {
            meetingId = 0L;
            status = 0;
            createTime = 0L;
            theme = WireFormatNano.EMPTY_BYTES;
            beginTime = 0L;
            endTime = 0L;
            creator = 0L;
            // The empty array is shared across messages. mergeFrom never writes into it but swaps
            // in a new array, so the shared instance stays empty.
            members = MeetingMember.emptyArray();
            bSlient = 0;
            bOpenVideo = 0;
            remark = WireFormatNano.EMPTY_BYTES;
            voipbuffer = WireFormatNano.EMPTY_BYTES;
            updateTime = 0L;
            seq = 0L;
            reminderTime = 0;
            reminderVer = 0;
            beginTimeVer = 0;
            // 100 is the unset marker for reminderType. writeTo skips 100, and mergeFrom leaves it
            // in place when field 18 is missing, so a reminder type of 0 has to be sent
            // explicitly.
            reminderType = 100;
            meetingType = 0;
            realBeginTime = 0L;
            // An empty string, not null, because writeTo and computeSerializedSize call equals on
            // it.
            voipGroupid = "";
            realEndTime = 0L;
            providerType = 0;
            tmMeetingId = 0L;
            convid = 0L;
            appointmentid = WireFormatNano.EMPTY_BYTES;
            isOnlineMeeting = false;
            roomid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in rising number order, skipping defaults, then appends unknown fields.
         * Tags for field 16 and up need two bytes, because 16 << 3 = 128 no longer fits in one
         * seven-bit varint group.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (meetingId != 0L) {
                output.writeUInt64(1, meetingId);
            }
            if (status != 0) {
                output.writeUInt32(2, status);
            }
            if (createTime != 0L) {
                output.writeUInt64(3, createTime);
            }
            if (!Arrays.equals(theme, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, theme);
            }
            if (beginTime != 0L) {
                output.writeUInt64(5, beginTime);
            }
            if (endTime != 0L) {
                output.writeUInt64(6, endTime);
            }
            if (creator != 0L) {
                output.writeUInt64(7, creator);
            }
            // Each non-null member becomes its own length-prefixed field 8 entry. A list of a,
            // null, b is written as two entries and reads back as a two-element array.
            if (members != null && members.length > 0) {
                for (int i = 0; i < members.length; i++) {
                    MeetingMember element = members[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (bSlient != 0) {
                output.writeUInt32(9, bSlient);
            }
            if (bOpenVideo != 0) {
                output.writeUInt32(10, bOpenVideo);
            }
            if (!Arrays.equals(remark, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, remark);
            }
            if (!Arrays.equals(voipbuffer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, voipbuffer);
            }
            if (updateTime != 0L) {
                output.writeUInt64(13, updateTime);
            }
            if (seq != 0L) {
                output.writeUInt64(14, seq);
            }
            if (reminderTime != 0) {
                output.writeUInt32(15, reminderTime);
            }
            if (reminderVer != 0) {
                output.writeUInt32(16, reminderVer);
            }
            if (beginTimeVer != 0) {
                output.writeUInt32(17, beginTimeVer);
            }
            // Compared with 100, not 0, to match clear. Example: reminderType 0 is written as the
            // two-byte tag of field 18 (value 144) plus one byte for 0, three bytes in all.
            if (reminderType != 100) {
                output.writeUInt32(18, reminderType);
            }
            if (meetingType != 0) {
                output.writeUInt32(19, meetingType);
            }
            // No field 20 is written; numbers go from 19 straight to 21.
            if (realBeginTime != 0L) {
                output.writeUInt64(21, realBeginTime);
            }
            // voipGroupid is written as a UTF-8 string only when non-empty; a null value would
            // throw on equals.
            if (!voipGroupid.equals("")) {
                output.writeString(22, voipGroupid);
            }
            if (realEndTime != 0L) {
                output.writeUInt64(23, realEndTime);
            }
            // Fields 24 to 28 are not declared, so the numbers jump from 23 to 29.
            if (providerType != 0) {
                output.writeUInt32(29, providerType);
            }
            if (tmMeetingId != 0L) {
                output.writeUInt64(30, tmMeetingId);
            }
            if (convid != 0L) {
                output.writeUInt64(31, convid);
            }
            if (!Arrays.equals(appointmentid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(32, appointmentid);
            }
            // The online flag is sent only when true, as a one-byte boolean after a two-byte tag.
            if (isOnlineMeeting) {
                output.writeBool(33, isOnlineMeeting);
            }
            if (roomid != 0L) {
                output.writeUInt64(34, roomid);
            }
            super.writeTo(output);
        }

        /**
         * Counts exactly what writeTo emits, with the same condition on every field. A mismatch
         * would corrupt the length prefix written when this record is embedded in another message.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (meetingId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1,
                        meetingId);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        status);
            }
            if (createTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3,
                        createTime);
            }
            if (!Arrays.equals(theme, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, theme);
            }
            if (beginTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5,
                        beginTime);
            }
            if (endTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6,
                        endTime);
            }
            if (creator != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7,
                        creator);
            }
            // computeMessageSize adds the one-byte field 8 tag, the length varint and the member's
            // own size. Computing that size caches it in the member, and writeMessage later writes
            // that cached value as the prefix, so the size pass must run before writing, as
            // toByteArray does.
            if (members != null && members.length > 0) {
                for (int i = 0; i < members.length; i++) {
                    MeetingMember element = members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8,
                                element);
                    }
                }
            }
            if (bSlient != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9,
                        bSlient);
            }
            if (bOpenVideo != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10,
                        bOpenVideo);
            }
            if (!Arrays.equals(remark, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11,
                        remark);
            }
            if (!Arrays.equals(voipbuffer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12,
                        voipbuffer);
            }
            if (updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13,
                        updateTime);
            }
            if (seq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14,
                        seq);
            }
            if (reminderTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15,
                        reminderTime);
            }
            if (reminderVer != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(16,
                        reminderVer);
            }
            if (beginTimeVer != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(17,
                        beginTimeVer);
            }
            // Same 100 test as writeTo; reminderType 0 adds 2 tag bytes + 1 value byte = 3.
            if (reminderType != 100) {
                size += CodedOutputByteBufferNano.computeUInt32Size(18,
                        reminderType);
            }
            if (meetingType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(19,
                        meetingType);
            }
            // Like fields 16 to 19 above, field 21 needs a two-byte tag: 21 << 3 = 168, which is
            // over 127.
            if (realBeginTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(21,
                        realBeginTime);
            }
            if (!voipGroupid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22,
                        voipGroupid);
            }
            if (realEndTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(23,
                        realEndTime);
            }
            if (providerType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(29,
                        providerType);
            }
            if (tmMeetingId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(30,
                        tmMeetingId);
            }
            if (convid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(31,
                        convid);
            }
            if (!Arrays.equals(appointmentid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(32,
                        appointmentid);
            }
            if (isOnlineMeeting) {
                size += CodedOutputByteBufferNano.computeBoolSize(33,
                        isOnlineMeeting);
            }
            if (roomid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(34,
                        roomid);
            }
            return size;
        }

        /**
         * Unlike the other classes, tag 0 returns from inside the switch instead of breaking out
         * of the loop; the result is the same, the record as read so far.
         */
        @Override
        public MeetingAppoint mergeFrom(CodedInputByteBufferNano input)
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
                        meetingId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        status = input.readUInt32();
                        break;
                    }
                    case 24: {
                        createTime = input.readUInt64();
                        break;
                    }
                    case 34: {
                        theme = input.readBytes();
                        break;
                    }
                    case 40: {
                        beginTime = input.readUInt64();
                        break;
                    }
                    case 48: {
                        endTime = input.readUInt64();
                        break;
                    }
                    case 56: {
                        creator = input.readUInt64();
                        break;
                    }
                    // Tag 66 is field 8, length-delimited. A run of consecutive member entries is
                    // read in one pass. Members already present are kept in front, so a second
                    // mergeFrom appends to the list rather than replacing it.
                    case 66: {
                        // Counts how many field 8 entries follow back to back, starting with the
                        // current one, then rewinds so they can be read for real; two entries in a
                        // row give 2.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = members == null ? 0 : members.length;
                        MeetingMember[] newArray = new MeetingMember[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(members, 0, newArray, 0, i);
                        }
                        // Each member but the last is followed by readTag, which consumes the next
                        // entry's tag 66 that was counted above; the last member leaves the
                        // following tag to the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MeetingMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final element is read without taking a tag. The array is assigned
                        // only after all entries parse, so an exception partway leaves members as
                        // it was.
                        newArray[i] = new MeetingMember();
                        input.readMessage(newArray[i]);
                        members = newArray;
                        break;
                    }
                    case 72: {
                        bSlient = input.readUInt32();
                        break;
                    }
                    case 80: {
                        bOpenVideo = input.readUInt32();
                        break;
                    }
                    case 90: {
                        remark = input.readBytes();
                        break;
                    }
                    case 98: {
                        voipbuffer = input.readBytes();
                        break;
                    }
                    case 104: {
                        updateTime = input.readUInt64();
                        break;
                    }
                    case 112: {
                        seq = input.readUInt64();
                        break;
                    }
                    case 120: {
                        reminderTime = input.readUInt32();
                        break;
                    }
                    case 128: {
                        reminderVer = input.readUInt32();
                        break;
                    }
                    case 136: {
                        beginTimeVer = input.readUInt32();
                        break;
                    }
                    // Only reached when field 18 is on the wire; otherwise the 100 from clear
                    // stays.
                    case 144: {
                        reminderType = input.readUInt32();
                        break;
                    }
                    case 152: {
                        meetingType = input.readUInt32();
                        break;
                    }
                    case 168: {
                        realBeginTime = input.readUInt64();
                        break;
                    }
                    // Tag 178 is field 22, length-delimited, read as UTF-8 text.
                    case 178: {
                        voipGroupid = input.readString();
                        break;
                    }
                    case 184: {
                        realEndTime = input.readUInt64();
                        break;
                    }
                    // Tag 232 is 29 << 3, the first field after the gap that follows 23.
                    case 232: {
                        providerType = input.readUInt32();
                        break;
                    }
                    case 240: {
                        tmMeetingId = input.readUInt64();
                        break;
                    }
                    case 248: {
                        convid = input.readUInt64();
                        break;
                    }
                    // Tag 258 is (32 << 3) | 2, the appointment id bytes.
                    case 258: {
                        appointmentid = input.readBytes();
                        break;
                    }
                    case 264: {
                        isOnlineMeeting = input.readBool();
                        break;
                    }
                    case 272: {
                        roomid = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete MeetingAppoint, nested members included, from one byte array.
         */
        public static MeetingAppoint parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MeetingAppoint(), data);
        }

        public static MeetingAppoint parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MeetingAppoint().mergeFrom(input);
        }
    }

    /**
     * Member entry inside MeetingAppoint.members: a participant id, a status, a 64-bit flag word,
     * and area code and phone number strings. Field numbers 1, 2, 4, 6 and 7 are used, so 3 and 5
     * arrive only as unknown fields.
     */
    public static final class MeetingMember extends
            ExtendableMessageNano<MeetingMember> {

        private static volatile MeetingMember[] _emptyArray;

        /**
         * Lazily built shared empty array, used by MeetingAppoint.clear as the default member
         * list.
         */
        public static MeetingMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MeetingMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 成员对应的参会vid
        public long memberVid;
        // 成员的状态
        public int status;
        // 作为成员的标记
        public long memberFlag;
        // 区号
        public String areacode;
        // 手机号
        public String phonenum;

        public MeetingMember() {
            clear();
        }

        /**
         * Zeroes the numbers and sets both strings to empty rather than null, which writeTo and
         * computeSerializedSize rely on.
         */
        public MeetingMember clear() {
            memberVid = 0L;
            status = 0;
            memberFlag = 0L;
            areacode = "";
            phonenum = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only non-default fields. A member with id 0, status 0, flags 0 and empty strings
         * encodes to zero bytes, though inside MeetingAppoint it still costs a tag and a 0 length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (memberVid != 0L) {
                output.writeUInt64(1, memberVid);
            }
            if (status != 0) {
                output.writeUInt32(2, status);
            }
            // The flag word goes out as unsigned 64-bit field 4; a value with bit 63 set takes ten
            // varint bytes.
            if (memberFlag != 0L) {
                output.writeUInt64(4, memberFlag);
            }
            if (!areacode.equals("")) {
                output.writeString(6, areacode);
            }
            if (!phonenum.equals("")) {
                output.writeString(7, phonenum);
            }
            super.writeTo(output);
        }

        /**
         * Example: memberVid 1, status 1 and a two-character ASCII areacode give 2 + 2 + (1 tag +
         * 1 length + 2) = 8 bytes. String size counts UTF-8 bytes, not chars, so non-ASCII text
         * costs more.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (memberVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1,
                        memberVid);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        status);
            }
            if (memberFlag != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4,
                        memberFlag);
            }
            if (!areacode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, areacode);
            }
            if (!phonenum.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, phonenum);
            }
            return size;
        }

        /**
         * Tags 8 and 16 read the id and status, 32 the flag word (field 4), and 50 and 58 the two
         * strings (fields 6 and 7). A field that repeats keeps its last value.
         */
        @Override
        public MeetingMember mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        memberVid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        status = input.readUInt32();
                        break;
                    }
                    case 32: {
                        memberFlag = input.readUInt64();
                        break;
                    }
                    case 50: {
                        areacode = input.readString();
                        break;
                    }
                    case 58: {
                        phonenum = input.readString();
                        break;
                    }
                }
            }
            return this;
        }

        /**
         * Parses one member from a byte array; inside MeetingAppoint, members are instead read
         * through readMessage on the shared stream.
         */
        public static MeetingMember parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MeetingMember(), data);
        }

        public static MeetingMember parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MeetingMember().mergeFrom(input);
        }
    }

    /**
     * Request carrying only a meeting id as unsigned 64-bit field 1; an id of 0 encodes as an
     * empty body.
     */
    public static final class CreateVoipMeetingReq extends ExtendableMessageNano<CreateVoipMeetingReq> {

        private static volatile CreateVoipMeetingReq[] _emptyArray;

        /**
         * Returns a single zero-length array, created once under InternalNano.LAZY_INIT_LOCK.
         */
        public static CreateVoipMeetingReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateVoipMeetingReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 语音会议的id
        public long meetingId;

        public CreateVoipMeetingReq() {
            clear();
        }

        public CreateVoipMeetingReq clear() {
            meetingId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (meetingId != 0L) {
                output.writeUInt64(1, meetingId);
            }
            super.writeTo(output);
        }

        /**
         * Tag plus varint of the id when non-zero: id 127 costs 2 bytes, id 128 costs 3.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (meetingId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, meetingId);
            }
            return size;
        }

        /**
         * Only tag 8 is known; parsing ends at tag 0 or at an end-group tag that storeUnknownField
         * refuses.
         */
        @Override
        public CreateVoipMeetingReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        meetingId = input.readUInt64();
                        break;
                    }
                }
            }
            return this;
        }

        public static CreateVoipMeetingReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateVoipMeetingReq(), data);
        }

        public static CreateVoipMeetingReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CreateVoipMeetingReq().mergeFrom(input);
        }
    }

    /**
     * Response holding one opaque buffer as field 1, passed through without being decoded here.
     */
    public static final class CreateVoipMeetingRsp extends ExtendableMessageNano<CreateVoipMeetingRsp> {

        private static volatile CreateVoipMeetingRsp[] _emptyArray;

        public static CreateVoipMeetingRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateVoipMeetingRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 语音会议序列化的信息
        public byte[] voipBuffer;

        public CreateVoipMeetingRsp() {
            clear();
        }

        public CreateVoipMeetingRsp clear() {
            voipBuffer = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * An empty buffer is omitted. A null one fails the Arrays.equals test and reaches
         * writeBytes, so keep the field non-null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(voipBuffer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, voipBuffer);
            }
            super.writeTo(output);
        }

        /**
         * Size is 1 tag byte + length varint + buffer length: a 200-byte buffer gives 1 + 2 + 200
         * = 203.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(voipBuffer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, voipBuffer);
            }
            return size;
        }

        @Override
        public CreateVoipMeetingRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited; readBytes reads the length prefix and
                    // then that many bytes.
                    case 10: {
                        voipBuffer = input.readBytes();
                        break;
                    }
                }
            }
            return this;
        }

        public static CreateVoipMeetingRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateVoipMeetingRsp(), data);
        }

        public static CreateVoipMeetingRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CreateVoipMeetingRsp().mergeFrom(input);
        }
    }

    /**
     * Lookup request with a single unsigned 64-bit meeting id as field 1.
     */
    public static final class GetMeetingInfoByIdReq extends ExtendableMessageNano<GetMeetingInfoByIdReq> {

        private static volatile GetMeetingInfoByIdReq[] _emptyArray;

        public static GetMeetingInfoByIdReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMeetingInfoByIdReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 会议的id
        public long meetingId;

        public GetMeetingInfoByIdReq() {
            clear();
        }

        public GetMeetingInfoByIdReq clear() {
            meetingId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Nothing is written for id 0, so the encoded body is empty and a reader decodes the id as
         * 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (meetingId != 0L) {
                output.writeUInt64(1, meetingId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (meetingId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, meetingId);
            }
            return size;
        }

        /**
         * Tag 8 fills meetingId; everything else is stored as unknown.
         */
        @Override
        public GetMeetingInfoByIdReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        meetingId = input.readUInt64();
                        break;
                    }
                }
            }
            return this;
        }

        public static GetMeetingInfoByIdReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMeetingInfoByIdReq(), data);
        }

        public static GetMeetingInfoByIdReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetMeetingInfoByIdReq().mergeFrom(input);
        }
    }

    /**
     * Response wrapping one optional MeetingAppoint as field 1; null means the field was absent.
     */
    public static final class GetMeetingInfoByIdRsp extends ExtendableMessageNano<GetMeetingInfoByIdRsp> {

        private static volatile GetMeetingInfoByIdRsp[] _emptyArray;

        public static GetMeetingInfoByIdRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMeetingInfoByIdRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 会议的信息
        public MeetingAppoint appoint;

        public GetMeetingInfoByIdRsp() {
            clear();
        }

        /**
         * Leaves appoint null rather than allocating an empty record, so a cleared response writes
         * nothing.
         */
        public GetMeetingInfoByIdRsp clear() {
            appoint = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A non-null appoint is always written, even when every field in it is at its default: an
         * empty MeetingAppoint still costs 1 tag byte + a 0 length byte = 2 bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (appoint != null) {
                output.writeMessage(1, appoint);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize adds the tag, the length varint and the nested size, and caches that
         * size inside appoint for the later write.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appoint != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, appoint);
            }
            return size;
        }

        @Override
        public GetMeetingInfoByIdRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // If appoint already exists, readMessage merges into it: a second field 1
                    // entry overwrites the scalar fields it carries and appends its members to the
                    // existing list.
                    case 10: {
                        if (appoint == null) {
                            appoint = new MeetingAppoint();
                        }
                        input.readMessage(appoint);
                        break;
                    }
                }
            }
            return this;
        }

        public static GetMeetingInfoByIdRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMeetingInfoByIdRsp(), data);
        }

        public static GetMeetingInfoByIdRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetMeetingInfoByIdRsp().mergeFrom(input);
        }
    }

    /**
     * List request with a type selector, a 64-bit offset, a limit and a creator type, all unsigned
     * varints; each zero value is left off the wire.
     */
    public static final class GetMeetingAppointListReq extends ExtendableMessageNano<GetMeetingAppointListReq> {

        private static volatile GetMeetingAppointListReq[] _emptyArray;

        public static GetMeetingAppointListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMeetingAppointListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 获取的类型
        public int type;
        // 拉取的起始偏移
        public long offset;
        // 拉的条数限制
        public int limit;
        // 创建者的类型
        public int creatorType;

        public GetMeetingAppointListReq() {
            clear();
        }

        public GetMeetingAppointListReq clear() {
            type = 0;
            offset = 0L;
            limit = 0;
            creatorType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A limit of 0 writes nothing and reads back as 0, the same as a limit that was never set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (type != 0) {
                output.writeUInt32(1, type);
            }
            if (offset != 0L) {
                output.writeUInt64(2, offset);
            }
            if (limit != 0) {
                output.writeUInt32(3, limit);
            }
            if (creatorType != 0) {
                output.writeUInt32(4, creatorType);
            }
            super.writeTo(output);
        }

        /**
         * Example: type 1, offset 0, limit 20 and creatorType 0 give (1 + 1) + 0 + (1 + 1) + 0 = 4
         * bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, type);
            }
            if (offset != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, offset);
            }
            if (limit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, limit);
            }
            if (creatorType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, creatorType);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 32 map to fields 1 to 4, all varints.
         */
        @Override
        public GetMeetingAppointListReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        type = input.readUInt32();
                        break;
                    }
                    case 16: {
                        offset = input.readUInt64();
                        break;
                    }
                    case 24: {
                        limit = input.readUInt32();
                        break;
                    }
                    case 32: {
                        creatorType = input.readUInt32();
                        break;
                    }
                }
            }
            return this;
        }

        public static GetMeetingAppointListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMeetingAppointListReq(), data);
        }

        public static GetMeetingAppointListReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetMeetingAppointListReq().mergeFrom(input);
        }
    }

    /**
     * List response: repeated MeetingAppoint entries (field 1), a 64-bit offset, and two flags
     * that are sent only when true.
     */
    public static final class GetMeetingAppointListRsp extends ExtendableMessageNano<GetMeetingAppointListRsp> {

        private static volatile GetMeetingAppointListRsp[] _emptyArray;

        public static GetMeetingAppointListRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMeetingAppointListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 返回的预约列表
        public MeetingAppoint[] appointList;
        // 下一次拉取的游标
        public long offset;
        // 是否还有更多
        public boolean bHasMore;
        // 是否有会议
        public boolean bHasMeeting;

        public GetMeetingAppointListRsp() {
            clear();
        }

        /**
         * appointList starts as the shared empty array from MeetingAppoint, so it can be iterated
         * without a null check.
         */
        public GetMeetingAppointListRsp clear() {
            appointList = MeetingAppoint.emptyArray();
            offset = 0L;
            bHasMore = false;
            bHasMeeting = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null appointment goes out as its own field 1 entry in array order. Nulls are
         * dropped, so the reader's array can be shorter.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (appointList != null && appointList.length > 0) {
                for (int i = 0; i < appointList.length; i++) {
                    MeetingAppoint element = appointList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (offset != 0L) {
                output.writeUInt64(2, offset);
            }
            if (bHasMore) {
                output.writeBool(3, bHasMore);
            }
            if (bHasMeeting) {
                output.writeBool(4, bHasMeeting);
            }
            super.writeTo(output);
        }

        /**
         * For each entry, computeMessageSize counts the one-byte tag, the length varint and the
         * appointment's own size; an entry whose body is 130 bytes costs 1 + 2 + 130 = 133.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appointList != null && appointList.length > 0) {
                for (int i = 0; i < appointList.length; i++) {
                    MeetingAppoint element = appointList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (offset != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, offset);
            }
            if (bHasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, bHasMore);
            }
            if (bHasMeeting) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, bHasMeeting);
            }
            return size;
        }

        @Override
        public GetMeetingAppointListRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 reads a run of consecutive appointment entries in one go and appends
                    // them after any already present, so the array grows once per run rather than
                    // once per element.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = appointList == null ? 0 : appointList.length;
                        MeetingAppoint[] newArray = new MeetingAppoint[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(appointList, 0, newArray, 0, i);
                        }
                        // readTag after every element but the last swallows the next entry's tag
                        // 10; the final tag is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MeetingAppoint();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MeetingAppoint();
                        input.readMessage(newArray[i]);
                        appointList = newArray;
                        break;
                    }
                    case 16: {
                        offset = input.readUInt64();
                        break;
                    }
                    case 24: {
                        bHasMore = input.readBool();
                        break;
                    }
                    // Tag 32 is field 4; bHasMeeting stays false when the field is absent.
                    case 32: {
                        bHasMeeting = input.readBool();
                        break;
                    }
                }
            }
            return this;
        }

        public static GetMeetingAppointListRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMeetingAppointListRsp(), data);
        }

        public static GetMeetingAppointListRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetMeetingAppointListRsp().mergeFrom(input);
        }
    }

    /**
     * Operation request: a meeting id (field 1, uint64) and an operation type (field 2, uint32),
     * both omitted when 0.
     */
    public static final class OperMemberMeetingAppointReq extends ExtendableMessageNano<OperMemberMeetingAppointReq> {

        private static volatile OperMemberMeetingAppointReq[] _emptyArray;

        public static OperMemberMeetingAppointReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperMemberMeetingAppointReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 会议id
        public long meetingId;
        // 操作类型
        public int type;

        public OperMemberMeetingAppointReq() {
            clear();
        }

        public OperMemberMeetingAppointReq clear() {
            meetingId = 0L;
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (meetingId != 0L) {
                output.writeUInt64(1, meetingId);
            }
            if (type != 0) {
                output.writeUInt32(2, type);
            }
            super.writeTo(output);
        }

        /**
         * Example: meetingId 1 and type 3 give 2 + 2 = 4 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (meetingId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, meetingId);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
            }
            return size;
        }

        /**
         * Tags 8 and 16 fill the two fields; other tags are stored as unknown.
         */
        @Override
        public OperMemberMeetingAppointReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        meetingId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        type = input.readUInt32();
                        break;
                    }
                }
            }
            return this;
        }

        public static OperMemberMeetingAppointReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperMemberMeetingAppointReq(), data);
        }

        public static OperMemberMeetingAppointReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OperMemberMeetingAppointReq().mergeFrom(input);
        }
    }

    /**
     * Returns one MeetingAppoint as field 1, or null when the field is absent.
     */
    public static final class OperMemberMeetingAppointRsp extends ExtendableMessageNano<OperMemberMeetingAppointRsp> {

        private static volatile OperMemberMeetingAppointRsp[] _emptyArray;

        public static OperMemberMeetingAppointRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperMemberMeetingAppointRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 操作后的预约信息
        public MeetingAppoint appoint;

        public OperMemberMeetingAppointRsp() {
            clear();
        }

        public OperMemberMeetingAppointRsp clear() {
            appoint = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes appoint whenever it is non-null, even if every field in it is at its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (appoint != null) {
                output.writeMessage(1, appoint);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appoint != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, appoint);
            }
            return size;
        }

        @Override
        public OperMemberMeetingAppointRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Creates appoint the first time tag 10 appears and merges later field 1
                    // entries into the same instance.
                    case 10: {
                        if (appoint == null) {
                            appoint = new MeetingAppoint();
                        }
                        input.readMessage(appoint);
                        break;
                    }
                }
            }
            return this;
        }

        public static OperMemberMeetingAppointRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperMemberMeetingAppointRsp(), data);
        }

        public static OperMemberMeetingAppointRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OperMemberMeetingAppointRsp().mergeFrom(input);
        }
    }

    /**
     * Update request carrying one MeetingAppoint as field 1; a null updateAppoint sends an empty
     * request.
     */
    public static final class UpdateMeetingInfoReq extends ExtendableMessageNano<UpdateMeetingInfoReq> {

        private static volatile UpdateMeetingInfoReq[] _emptyArray;

        public static UpdateMeetingInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateMeetingInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 更新的预约内容
        public MeetingAppoint updateAppoint;

        public UpdateMeetingInfoReq() {
            clear();
        }

        public UpdateMeetingInfoReq clear() {
            updateAppoint = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * writeMessage length-prefixes the record with its size cached by the preceding size pass.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (updateAppoint != null) {
                output.writeMessage(1, updateAppoint);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (updateAppoint != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, updateAppoint);
            }
            return size;
        }

        @Override
        public UpdateMeetingInfoReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 creates the record lazily and merges repeated entries into it.
                    case 10: {
                        if (updateAppoint == null) {
                            updateAppoint = new MeetingAppoint();
                        }
                        input.readMessage(updateAppoint);
                        break;
                    }
                }
            }
            return this;
        }

        public static UpdateMeetingInfoReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateMeetingInfoReq(), data);
        }

        public static UpdateMeetingInfoReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UpdateMeetingInfoReq().mergeFrom(input);
        }
    }

    /**
     * Update response: the resulting MeetingAppoint as field 1 and a list of unsigned 64-bit ids
     * as field 2. The list is written unpacked but read in both the unpacked and the packed form.
     */
    public static final class UpdateMeetingInfoRsp extends ExtendableMessageNano<UpdateMeetingInfoRsp> {

        private static volatile UpdateMeetingInfoRsp[] _emptyArray;

        public static UpdateMeetingInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateMeetingInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 更新后的会议内容
        public MeetingAppoint updateAppint;

        /**
         * Repeated uint64 field 2. clear sets it to the library's shared empty long array, and
         * mergeFrom always swaps in a new array instead of writing into it.
         */
        public long[] versionSmallerVids;

        public UpdateMeetingInfoRsp() {
            clear();
        }

        public UpdateMeetingInfoRsp clear() {
            updateAppint = null;
            versionSmallerVids = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (updateAppint != null) {
                output.writeMessage(1, updateAppint);
            }
            // One tag-plus-varint pair per id, which is the unpacked encoding, even though
            // mergeFrom also accepts the packed form.
            if (versionSmallerVids != null && versionSmallerVids.length > 0) {
                for (int i = 0; i < versionSmallerVids.length; i++) {
                    output.writeUInt64(2, versionSmallerVids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (updateAppint != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, updateAppint);
            }
            // Adds each id's varint size and 1 tag byte per id, which holds because field 2's tag
            // 16 fits in one byte. Example: ids 5 and 200 give 1 + 2 = 3 data bytes plus 2 tag
            // bytes = 5.
            if (versionSmallerVids != null && versionSmallerVids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < versionSmallerVids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(versionSmallerVids[i]);
                }
                size += dataSize;
                size += 1 * versionSmallerVids.length;
            }
            return size;
        }

        @Override
        public UpdateMeetingInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (updateAppint == null) {
                            updateAppint = new MeetingAppoint();
                        }
                        input.readMessage(updateAppint);
                        break;
                    }
                    // Tag 16 is the unpacked form, one varint per tag. Consecutive entries are
                    // counted first, then appended after any ids already held.
                    case 16: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = versionSmallerVids == null ? 0 : versionSmallerVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(versionSmallerVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        versionSmallerVids = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, the packed form: one length prefix, then
                    // the varints back to back.
                    case 18: {
                        // pushLimit caps reading at the packed length and returns the previous
                        // limit, kept in length so that popLimit can restore it.
                        int length = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        // The first pass only counts varints up to the limit, since the packed
                        // form gives a byte length, not an element count; the bytes for 5 and 200
                        // are 3 bytes holding 2 values.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Rewinds to the first value so the second pass can store what the first
                        // pass counted.
                        input.rewindToPosition(pos);
                        int i = versionSmallerVids == null ? 0 : versionSmallerVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(versionSmallerVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        versionSmallerVids = newArray;
                        // Restores the outer limit; without it, every later field of the message
                        // would look like end of input.
                        input.popLimit(length);
                        break;
                    }
                }
            }
            return this;
        }

        public static UpdateMeetingInfoRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateMeetingInfoRsp(), data);
        }

        public static UpdateMeetingInfoRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UpdateMeetingInfoRsp().mergeFrom(input);
        }
    }

    /**
     * Start request wrapping one MeetingAppoint as field 1; null leaves the field out.
     */
    public static final class StartMeetingAppointReq extends ExtendableMessageNano<StartMeetingAppointReq> {

        private static volatile StartMeetingAppointReq[] _emptyArray;

        public static StartMeetingAppointReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartMeetingAppointReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 请求开始预约会议的内容
        public MeetingAppoint appoint;

        public StartMeetingAppointReq() {
            clear();
        }

        public StartMeetingAppointReq clear() {
            appoint = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (appoint != null) {
                output.writeMessage(1, appoint);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appoint != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, appoint);
            }
            return size;
        }

        @Override
        public StartMeetingAppointReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Allocates appoint on the first tag 10 and merges any further entry into it.
                    case 10: {
                        if (appoint == null) {
                            appoint = new MeetingAppoint();
                        }
                        input.readMessage(appoint);
                        break;
                    }
                }
            }
            return this;
        }

        public static StartMeetingAppointReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StartMeetingAppointReq(), data);
        }

        public static StartMeetingAppointReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new StartMeetingAppointReq().mergeFrom(input);
        }
    }

    /**
     * Same layout as UpdateMeetingInfoRsp, a MeetingAppoint as field 1 and repeated uint64 ids as
     * field 2, so bytes of one parse as the other.
     */
    public static final class StartMeetingAppointRsp extends ExtendableMessageNano<StartMeetingAppointRsp> {

        private static volatile StartMeetingAppointRsp[] _emptyArray;

        public static StartMeetingAppointRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartMeetingAppointRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 返回的会议内容
        public MeetingAppoint appoint;
        // 版本较低的vid列表
        public long[] versionSmallerVids;

        public StartMeetingAppointRsp() {
            clear();
        }

        /**
         * appoint is null and the ids are the shared empty long array; neither produces output.
         */
        public StartMeetingAppointRsp clear() {
            appoint = null;
            versionSmallerVids = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (appoint != null) {
                output.writeMessage(1, appoint);
            }
            // Writes the ids unpacked, with tag 16 before each; an empty or null array writes
            // nothing.
            if (versionSmallerVids != null && versionSmallerVids.length > 0) {
                for (int i = 0; i < versionSmallerVids.length; i++) {
                    output.writeUInt64(2, versionSmallerVids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appoint != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, appoint);
            }
            // Example: ids 1, 2 and 300 give 1 + 1 + 2 = 4 data bytes plus 3 tag bytes = 7.
            if (versionSmallerVids != null && versionSmallerVids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < versionSmallerVids.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(versionSmallerVids[i]);
                }
                size += dataSize;
                size += 1 * versionSmallerVids.length;
            }
            return size;
        }

        @Override
        public StartMeetingAppointRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (appoint == null) {
                            appoint = new MeetingAppoint();
                        }
                        input.readMessage(appoint);
                        break;
                    }
                    // Unpacked run: counted by getRepeatedFieldArrayLength, then read with readTag
                    // between elements to consume each repeated tag 16.
                    case 16: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = versionSmallerVids == null ? 0 : versionSmallerVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(versionSmallerVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        versionSmallerVids = newArray;
                        break;
                    }
                    // Packed run under tag 18: the count comes from a dry read of every varint up
                    // to the pushed limit, then the stream rewinds and reads them into the grown
                    // array.
                    case 18: {
                        int length = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = versionSmallerVids == null ? 0 : versionSmallerVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(versionSmallerVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        versionSmallerVids = newArray;
                        // popLimit puts back the limit saved from pushLimit before the next tag is
                        // read.
                        input.popLimit(length);
                        break;
                    }
                }
            }
            return this;
        }

        public static StartMeetingAppointRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StartMeetingAppointRsp(), data);
        }

        public static StartMeetingAppointRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new StartMeetingAppointRsp().mergeFrom(input);
        }
    }

    /**
     * Request with a single opaque session id as bytes field 1.
     */
    public static final class PVSearchGroupidBySessionReq extends
            ExtendableMessageNano<PVSearchGroupidBySessionReq> {

        private static volatile PVSearchGroupidBySessionReq[] _emptyArray;

        public static PVSearchGroupidBySessionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVSearchGroupidBySessionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 会话id
        public byte[] sessionId;

        public PVSearchGroupidBySessionReq() {
            clear();
        }

        public PVSearchGroupidBySessionReq clear() {
            sessionId = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * An empty sessionId is omitted, leaving an empty body.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, sessionId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, sessionId);
            }
            return size;
        }

        @Override
        public PVSearchGroupidBySessionReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited.
                    case 10: {
                        sessionId = input.readBytes();
                        break;
                    }
                }
            }
            return this;
        }

        public static PVSearchGroupidBySessionReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVSearchGroupidBySessionReq(), data);
        }

        public static PVSearchGroupidBySessionReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PVSearchGroupidBySessionReq().mergeFrom(input);
        }
    }

    /**
     * Response with one group id as bytes (field 1). The other group ids in these messages are
     * bytes too, except VoipMeetingBarCheckReq.groupid and MeetingAppoint.voipGroupid, which are
     * strings.
     */
    public static final class PVSearchGroupidBySessionResp extends
            ExtendableMessageNano<PVSearchGroupidBySessionResp> {

        private static volatile PVSearchGroupidBySessionResp[] _emptyArray;

        public static PVSearchGroupidBySessionResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVSearchGroupidBySessionResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 返回的group id
        public byte[] groupid;

        public PVSearchGroupidBySessionResp() {
            clear();
        }

        public PVSearchGroupidBySessionResp clear() {
            groupid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(groupid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, groupid);
            }
            super.writeTo(output);
        }

        /**
         * Size example: a 16-byte group id costs 1 + 1 + 16 = 18 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(groupid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, groupid);
            }
            return size;
        }

        @Override
        public PVSearchGroupidBySessionResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        groupid = input.readBytes();
                        break;
                    }
                }
            }
            return this;
        }

        public static PVSearchGroupidBySessionResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVSearchGroupidBySessionResp(), data);
        }

        public static PVSearchGroupidBySessionResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PVSearchGroupidBySessionResp().mergeFrom(input);
        }
    }

    /**
     * Control request: a command code (field 1), a list of target ids (field 2, repeated uint64),
     * a group id as bytes (field 3), an identity code (field 4) and a presenter id (field 5).
     */
    public static final class PVControlReq extends ExtendableMessageNano<PVControlReq> {

        private static volatile PVControlReq[] _emptyArray;

        public static PVControlReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVControlReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 操作类型
        public int controlType;
        // 被控制vid的列表
        public long[] controlVids;
        // 群id
        public byte[] groupid;
        // 身份
        public int identity;
        // 发言人的id
        public long presenterVid;

        public PVControlReq() {
            clear();
        }

        /**
         * controlVids starts as the shared empty long array, so it is non-null after clear.
         */
        public PVControlReq clear() {
            controlType = 0;
            controlVids = WireFormatNano.EMPTY_LONG_ARRAY;
            groupid = WireFormatNano.EMPTY_BYTES;
            identity = 0;
            presenterVid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (controlType != 0) {
                output.writeUInt32(1, controlType);
            }
            // Targets are written unpacked in array order, each under tag 16; a duplicate id is
            // written as many times as it appears.
            if (controlVids != null && controlVids.length > 0) {
                for (int i = 0; i < controlVids.length; i++) {
                    output.writeUInt64(2, controlVids[i]);
                }
            }
            if (!Arrays.equals(groupid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, groupid);
            }
            if (identity != 0) {
                output.writeUInt32(4, identity);
            }
            if (presenterVid != 0L) {
                output.writeUInt64(5, presenterVid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (controlType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, controlType);
            }
            // Same one-byte-tag count as the other id lists: targets 7, 8 and 9 give 3 data bytes
            // + 3 tag bytes = 6.
            if (controlVids != null && controlVids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < controlVids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(controlVids[i]);
                }
                size += dataSize;
                size += 1 * controlVids.length;
            }
            if (!Arrays.equals(groupid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, groupid);
            }
            if (identity != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, identity);
            }
            if (presenterVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, presenterVid);
            }
            return size;
        }

        @Override
        public PVControlReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        controlType = input.readUInt32();
                        break;
                    }
                    // Unpacked targets: a run of tag 16 entries is appended after the existing
                    // ones with a single array growth.
                    case 16: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = controlVids == null ? 0 : controlVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(controlVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        controlVids = newArray;
                        break;
                    }
                    // Packed targets under tag 18 are counted, rewound and read, then the saved
                    // limit is restored. Both forms append, so a stream mixing the two encodings
                    // still collects every id.
                    case 18: {
                        int length = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = controlVids == null ? 0 : controlVids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(controlVids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        controlVids = newArray;
                        input.popLimit(length);
                        break;
                    }
                    // Tag 26 is field 3, length-delimited; tags 32 and 40 below are fields 4 and
                    // 5.
                    case 26: {
                        groupid = input.readBytes();
                        break;
                    }
                    case 32: {
                        identity = input.readUInt32();
                        break;
                    }
                    case 40: {
                        presenterVid = input.readUInt64();
                        break;
                    }
                }
            }
            return this;
        }

        public static PVControlReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVControlReq(), data);
        }

        public static PVControlReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PVControlReq().mergeFrom(input);
        }
    }

    /**
     * Control response with a command code and a result code, both uint32 and omitted at 0.
     */
    public static final class PVControlResp extends ExtendableMessageNano<PVControlResp> {

        private static volatile PVControlResp[] _emptyArray;

        public static PVControlResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVControlResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 操作类型
        public int controlType;
        // 结果类型
        public int resultType;

        public PVControlResp() {
            clear();
        }

        public PVControlResp clear() {
            controlType = 0;
            resultType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (controlType != 0) {
                output.writeUInt32(1, controlType);
            }
            if (resultType != 0) {
                output.writeUInt32(2, resultType);
            }
            super.writeTo(output);
        }

        /**
         * Example: controlType 9 and resultType 1 give 2 + 2 = 4 bytes; a result of 0 adds
         * nothing.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (controlType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, controlType);
            }
            if (resultType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, resultType);
            }
            return size;
        }

        /**
         * Tags 8 and 16 fill the two codes; others are kept as unknown.
         */
        @Override
        public PVControlResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        controlType = input.readUInt32();
                        break;
                    }
                    case 16: {
                        resultType = input.readUInt32();
                        break;
                    }
                }
            }
            return this;
        }

        public static PVControlResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVControlResp(), data);
        }

        public static PVControlResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PVControlResp().mergeFrom(input);
        }
    }

    /**
     * Control message with a command code (field 1) and a group id as bytes (field 2). Tag 18 is
     * the group id here, while in PVControlReq the same tag holds packed targets, so a tag value
     * only has meaning within its class.
     */
    public static final class PVControlMsg extends ExtendableMessageNano<PVControlMsg> {

        private static volatile PVControlMsg[] _emptyArray;

        public static PVControlMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVControlMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 控制的类型
        public int controlType;
        // 群id
        public byte[] groupid;

        public PVControlMsg() {
            clear();
        }

        public PVControlMsg clear() {
            controlType = 0;
            groupid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the code, then the group id if non-empty, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (controlType != 0) {
                output.writeUInt32(1, controlType);
            }
            if (!Arrays.equals(groupid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, groupid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (controlType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, controlType);
            }
            if (!Arrays.equals(groupid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, groupid);
            }
            return size;
        }

        @Override
        public PVControlMsg mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        controlType = input.readUInt32();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited.
                    case 18: {
                        groupid = input.readBytes();
                        break;
                    }
                }
            }
            return this;
        }

        public static PVControlMsg parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVControlMsg(), data);
        }

        public static PVControlMsg parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PVControlMsg().mergeFrom(input);
        }
    }

    /**
     * Same fields and numbers as PVControlMsg, so the encoded bytes of one decode as the other.
     */
    public static final class PVControlAckReq extends ExtendableMessageNano<PVControlAckReq> {

        private static volatile PVControlAckReq[] _emptyArray;

        public static PVControlAckReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVControlAckReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 操作类型
        public int controlType;
        // 群id
        public byte[] groupid;

        public PVControlAckReq() {
            clear();
        }

        public PVControlAckReq clear() {
            controlType = 0;
            groupid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (controlType != 0) {
                output.writeUInt32(1, controlType);
            }
            if (!Arrays.equals(groupid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, groupid);
            }
            super.writeTo(output);
        }

        /**
         * Example: controlType 5 and a 10-byte group id give 2 + (1 + 1 + 10) = 14 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (controlType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, controlType);
            }
            if (!Arrays.equals(groupid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, groupid);
            }
            return size;
        }

        @Override
        public PVControlAckReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        controlType = input.readUInt32();
                        break;
                    }
                    case 18: {
                        groupid = input.readBytes();
                        break;
                    }
                }
            }
            return this;
        }

        public static PVControlAckReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVControlAckReq(), data);
        }

        public static PVControlAckReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PVControlAckReq().mergeFrom(input);
        }
    }

    /**
     * Acknowledgement with no declared fields: it carries only unknown fields, which the inherited
     * writeTo writes back unchanged.
     */
    public static final class PVControlAckResp extends ExtendableMessageNano<PVControlAckResp> {

        private static volatile PVControlAckResp[] _emptyArray;

        public static PVControlAckResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVControlAckResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PVControlAckResp() {
            clear();
        }

        /**
         * There is nothing to reset but the unknown fields and the cached size.
         */
        public PVControlAckResp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * With no known tags, every tag goes straight to storeUnknownField; parsing ends at tag 0
         * or when that call refuses an end-group tag.
         */
        @Override
        public PVControlAckResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }

        public static PVControlAckResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVControlAckResp(), data);
        }

        public static PVControlAckResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PVControlAckResp().mergeFrom(input);
        }
    }

    /**
     * Application message with a command code, a group id as bytes and the applicant's id as
     * uint64, as fields 1 to 3.
     */
    public static final class PVControlApplyMsg extends ExtendableMessageNano<PVControlApplyMsg> {

        private static volatile PVControlApplyMsg[] _emptyArray;

        public static PVControlApplyMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVControlApplyMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 控制类型
        public int controlType;
        // 请求的群id
        public byte[] groupid;
        // 申请人
        public long applyVid;

        public PVControlApplyMsg() {
            clear();
        }

        public PVControlApplyMsg clear() {
            controlType = 0;
            groupid = WireFormatNano.EMPTY_BYTES;
            applyVid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (controlType != 0) {
                output.writeUInt32(1, controlType);
            }
            if (!Arrays.equals(groupid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, groupid);
            }
            if (applyVid != 0L) {
                output.writeUInt64(3, applyVid);
            }
            super.writeTo(output);
        }

        /**
         * Example: controlType 1, an empty group id and applyVid 128 give 2 + 0 + 3 = 5 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (controlType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, controlType);
            }
            if (!Arrays.equals(groupid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, groupid);
            }
            if (applyVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, applyVid);
            }
            return size;
        }

        @Override
        public PVControlApplyMsg mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        controlType = input.readUInt32();
                        break;
                    }
                    case 18: {
                        groupid = input.readBytes();
                        break;
                    }
                    // Tag 24 is field 3, read as an unsigned 64-bit value into a signed long.
                    case 24: {
                        applyVid = input.readUInt64();
                        break;
                    }
                }
            }
            return this;
        }

        public static PVControlApplyMsg parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVControlApplyMsg(), data);
        }

        public static PVControlApplyMsg parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PVControlApplyMsg().mergeFrom(input);
        }
    }

    /**
     * Check request with a conversation id (uint64), a group id as a string and a signed type code
     * (int32).
     */
    public static final class VoipMeetingBarCheckReq extends ExtendableMessageNano<VoipMeetingBarCheckReq> {

        private static volatile VoipMeetingBarCheckReq[] _emptyArray;

        public static VoipMeetingBarCheckReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoipMeetingBarCheckReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 会话的id
        public long convid;
        // 群id
        public String groupid;
        // 会议类型
        public int voiptype;

        public VoipMeetingBarCheckReq() {
            clear();
        }

        /**
         * groupid is set to an empty string, not null, because writeTo calls equals on it.
         */
        public VoipMeetingBarCheckReq clear() {
            convid = 0L;
            groupid = "";
            voiptype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (convid != 0L) {
                output.writeUInt64(1, convid);
            }
            if (!groupid.equals("")) {
                output.writeString(2, groupid);
            }
            // voiptype uses signed int32 encoding, so a negative value costs ten bytes.
            if (voiptype != 0) {
                output.writeInt32(3, voiptype);
            }
            super.writeTo(output);
        }

        /**
         * Example: convid 1, groupid "ab" and voiptype 2 give 2 + (1 + 1 + 2) + 2 = 8 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (convid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, convid);
            }
            if (!groupid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, groupid);
            }
            if (voiptype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, voiptype);
            }
            return size;
        }

        @Override
        public VoipMeetingBarCheckReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        convid = input.readUInt64();
                        break;
                    }
                    // Tag 18 reads field 2 as a UTF-8 string.
                    case 18: {
                        groupid = input.readString();
                        break;
                    }
                    case 24: {
                        voiptype = input.readInt32();
                        break;
                    }
                }
            }
            return this;
        }

        public static VoipMeetingBarCheckReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoipMeetingBarCheckReq(), data);
        }

        public static VoipMeetingBarCheckReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VoipMeetingBarCheckReq().mergeFrom(input);
        }
    }

    /**
     * Check response: an opaque buffer, a device id string, a meeting id and a provider type, as
     * fields 1 to 4.
     */
    public static final class VoipMeetingBarCheckResp extends ExtendableMessageNano<VoipMeetingBarCheckResp> {

        private static volatile VoipMeetingBarCheckResp[] _emptyArray;

        public static VoipMeetingBarCheckResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoipMeetingBarCheckResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 语音会议序列化的信息
        public byte[] voipBuffer;
        // 设备id
        public String deviceid;
        // 会议id
        public long meetingid;

        /**
         * Provider type code as uint32 field 4; 0 is its default and is left off the wire.
         */
        public int providerType;

        public VoipMeetingBarCheckResp() {
            clear();
        }

        /**
         * The buffer and device id start empty rather than null, as writeTo needs.
         */
        public VoipMeetingBarCheckResp clear() {
            voipBuffer = WireFormatNano.EMPTY_BYTES;
            deviceid = "";
            meetingid = 0L;
            providerType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(voipBuffer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, voipBuffer);
            }
            if (!deviceid.equals("")) {
                output.writeString(2, deviceid);
            }
            if (meetingid != 0L) {
                output.writeUInt64(3, meetingid);
            }
            if (providerType != 0) {
                output.writeUInt32(4, providerType);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 2-byte buffer, an empty device id, meetingid 1 and providerType 2 give (1 + 1
         * + 2) + 0 + 2 + 2 = 8 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(voipBuffer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, voipBuffer);
            }
            if (!deviceid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, deviceid);
            }
            if (meetingid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, meetingid);
            }
            if (providerType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, providerType);
            }
            return size;
        }

        @Override
        public VoipMeetingBarCheckResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        voipBuffer = input.readBytes();
                        break;
                    }
                    case 18: {
                        deviceid = input.readString();
                        break;
                    }
                    case 24: {
                        meetingid = input.readUInt64();
                        break;
                    }
                    // Tag 32 is field 4, the provider type.
                    case 32: {
                        providerType = input.readUInt32();
                        break;
                    }
                }
            }
            return this;
        }

        public static VoipMeetingBarCheckResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoipMeetingBarCheckResp(), data);
        }

        public static VoipMeetingBarCheckResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VoipMeetingBarCheckResp().mergeFrom(input);
        }
    }

    /**
     * Media item in the report: two signed int32 values. TmVoipMeetingCliReportMediaInfo uses it
     * three times.
     */
    public static final class TmVoipMeetingCliReportMediaItem extends
            ExtendableMessageNano<TmVoipMeetingCliReportMediaItem> {

        private static volatile TmVoipMeetingCliReportMediaItem[] _emptyArray;

        public static TmVoipMeetingCliReportMediaItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TmVoipMeetingCliReportMediaItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 状态
        public int status;
        // 操作原因
        public int actionReason;

        public TmVoipMeetingCliReportMediaItem() {
            clear();
        }

        public TmVoipMeetingCliReportMediaItem clear() {
            status = 0;
            actionReason = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (actionReason != 0) {
                output.writeInt32(2, actionReason);
            }
            super.writeTo(output);
        }

        /**
         * Both fields use signed encoding: status 1 costs 2 bytes, status -1 costs 1 + 10 = 11.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (actionReason != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, actionReason);
            }
            return size;
        }

        /**
         * Tags 8 and 16 read the two values; unknown tags are kept.
         */
        @Override
        public TmVoipMeetingCliReportMediaItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 16: {
                        actionReason = input.readInt32();
                        break;
                    }
                }
            }
            return this;
        }

        public static TmVoipMeetingCliReportMediaItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TmVoipMeetingCliReportMediaItem(), data);
        }

        public static TmVoipMeetingCliReportMediaItem parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TmVoipMeetingCliReportMediaItem().mergeFrom(input);
        }
    }

    /**
     * Groups three optional media items as fields 1 to 3; a null item is absent and isn't written.
     */
    public static final class TmVoipMeetingCliReportMediaInfo extends
            ExtendableMessageNano<TmVoipMeetingCliReportMediaInfo> {

        private static volatile TmVoipMeetingCliReportMediaInfo[] _emptyArray;

        public static TmVoipMeetingCliReportMediaInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TmVoipMeetingCliReportMediaInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 音频
        public TmVoipMeetingCliReportMediaItem audio;
        // 视频
        public TmVoipMeetingCliReportMediaItem video;
        // 共享屏幕
        public TmVoipMeetingCliReportMediaItem shareScreen;

        public TmVoipMeetingCliReportMediaInfo() {
            clear();
        }

        /**
         * Items start null, not empty, so a cleared info writes no bytes.
         */
        public TmVoipMeetingCliReportMediaInfo clear() {
            audio = null;
            video = null;
            shareScreen = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A non-null item is written even if both its values are 0, costing 2 bytes (tag and zero
         * length).
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (audio != null) {
                output.writeMessage(1, audio);
            }
            if (video != null) {
                output.writeMessage(2, video);
            }
            if (shareScreen != null) {
                output.writeMessage(3, shareScreen);
            }
            super.writeTo(output);
        }

        /**
         * Each present item adds its tag, a length byte and its own size: an audio item with
         * status 1 adds 1 + 1 + 2 = 4.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (audio != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, audio);
            }
            if (video != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, video);
            }
            if (shareScreen != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(3, shareScreen);
            }
            return size;
        }

        @Override
        public TmVoipMeetingCliReportMediaInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 10, 18 and 26 are fields 1 to 3, length-delimited. An item is allocated
                    // the first time its tag appears, and a repeat merges into it.
                    case 10: {
                        if (audio == null) {
                            audio = new TmVoipMeetingCliReportMediaItem();
                        }
                        input.readMessage(audio);
                        break;
                    }
                    case 18: {
                        if (video == null) {
                            video = new TmVoipMeetingCliReportMediaItem();
                        }
                        input.readMessage(video);
                        break;
                    }
                    case 26: {
                        if (shareScreen == null) {
                            shareScreen = new TmVoipMeetingCliReportMediaItem();
                        }
                        input.readMessage(shareScreen);
                        break;
                    }
                }
            }
            return this;
        }

        public static TmVoipMeetingCliReportMediaInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TmVoipMeetingCliReportMediaInfo(), data);
        }

        public static TmVoipMeetingCliReportMediaInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TmVoipMeetingCliReportMediaInfo().mergeFrom(input);
        }
    }

    /**
     * Two opaque byte fields, an instance id and a display name, kept as bytes rather than decoded
     * text.
     */
    public static final class TmVoipMeetingCliReportUserInfo extends
            ExtendableMessageNano<TmVoipMeetingCliReportUserInfo> {

        private static volatile TmVoipMeetingCliReportUserInfo[] _emptyArray;

        public static TmVoipMeetingCliReportUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TmVoipMeetingCliReportUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 实例id
        public byte[] instanceid;
        // 显示的名字
        public byte[] displayName;

        public TmVoipMeetingCliReportUserInfo() {
            clear();
        }

        public TmVoipMeetingCliReportUserInfo clear() {
            instanceid = WireFormatNano.EMPTY_BYTES;
            displayName = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(instanceid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, instanceid);
            }
            if (!Arrays.equals(displayName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, displayName);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 4-byte instance id and a 6-byte name give (1 + 1 + 4) + (1 + 1 + 6) = 14
         * bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(instanceid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(1, instanceid);
            }
            if (!Arrays.equals(displayName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        displayName);
            }
            return size;
        }

        @Override
        public TmVoipMeetingCliReportUserInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 10 and 18 are fields 1 and 2; readBytes reads each length prefix and
                    // then that many bytes.
                    case 10: {
                        instanceid = input.readBytes();
                        break;
                    }
                    case 18: {
                        displayName = input.readBytes();
                        break;
                    }
                }
            }
            return this;
        }

        public static TmVoipMeetingCliReportUserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TmVoipMeetingCliReportUserInfo(), data);
        }

        public static TmVoipMeetingCliReportUserInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TmVoipMeetingCliReportUserInfo().mergeFrom(input);
        }
    }

    /**
     * Top-level report: a status type as bytes (field 1), nested user info (field 2), nested media
     * info (field 3) and a signed join type (field 4).
     */
    public static final class TmVoipMeetingCliReportData extends
            ExtendableMessageNano<TmVoipMeetingCliReportData> {

        private static volatile TmVoipMeetingCliReportData[] _emptyArray;

        public static TmVoipMeetingCliReportData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TmVoipMeetingCliReportData[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 状态类型
        public byte[] statusType;
        // 用户信息
        public TmVoipMeetingCliReportUserInfo userInfo;
        // 媒体信息
        public TmVoipMeetingCliReportMediaInfo mediaInfo;
        // 加入类型
        public int joinType;

        public TmVoipMeetingCliReportData() {
            clear();
        }

        /**
         * The nested parts start null and the status bytes empty, so a cleared report encodes to
         * nothing.
         */
        public TmVoipMeetingCliReportData clear() {
            statusType = WireFormatNano.EMPTY_BYTES;
            userInfo = null;
            mediaInfo = null;
            joinType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the status bytes, then each nested part if non-null, then the join type.
         * writeMessage prefixes each nested part with the size cached by the size pass.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(statusType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, statusType);
            }
            if (userInfo != null) {
                output.writeMessage(2, userInfo);
            }
            if (mediaInfo != null) {
                output.writeMessage(3, mediaInfo);
            }
            if (joinType != 0) {
                output.writeInt32(4, joinType);
            }
            super.writeTo(output);
        }

        /**
         * Example: empty status, an empty user info object, no media info and joinType 1 give 0 +
         * 2 + 0 + 2 = 4 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(statusType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, statusType);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
            }
            if (mediaInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, mediaInfo);
            }
            if (joinType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, joinType);
            }
            return size;
        }

        @Override
        public TmVoipMeetingCliReportData mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        statusType = input.readBytes();
                        break;
                    }
                    // Tags 18 and 26 allocate the nested user and media info the first time they
                    // appear. A second entry merges into the same object, so its non-default
                    // values overwrite the earlier ones.
                    case 18: {
                        if (userInfo == null) {
                            userInfo = new TmVoipMeetingCliReportUserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 26: {
                        if (mediaInfo == null) {
                            mediaInfo = new TmVoipMeetingCliReportMediaInfo();
                        }
                        input.readMessage(mediaInfo);
                        break;
                    }
                    case 32: {
                        joinType = input.readInt32();
                        break;
                    }
                }
            }
            return this;
        }

        /**
         * Decodes the whole report tree, nested info and media items included, from one byte
         * array.
         */
        public static TmVoipMeetingCliReportData parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TmVoipMeetingCliReportData(), data);
        }

        public static TmVoipMeetingCliReportData parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TmVoipMeetingCliReportData().mergeFrom(input);
        }
    }
}
