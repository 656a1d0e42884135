/*
 * Holds a nano protobuf message with a string at field 1 and a nested RankEntry at field 2, and
 * moves it to and from the wire. computeSerializedSize and writeTo skip the same absent values, so
 * the size reported matches the bytes written. mergeFrom reads tags until the input ends, and
 * parseFrom runs it on a fresh, cleared message.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * The answer to AppStoreService.SetUserComment: the text to show on failure and the comment as
 * stored. Fields: 1 errmsg, 2 commentInfo.
 */
public final class SetUserCommentResult extends ExtendableMessageNano<SetUserCommentResult> {
    public String errmsg;
    public AppStoreProtos.RankEntry commentInfo;

    public SetUserCommentResult() {
        clear();
    }

    public SetUserCommentResult clear() {
        // These defaults serialize to nothing, because an empty errmsg and a null commentInfo are
        // both skipped when writing.
        this.errmsg = "";
        this.commentInfo = null;
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.errmsg != null && !this.errmsg.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.errmsg);
        }
        if (this.commentInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.commentInfo);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.errmsg != null && !this.errmsg.isEmpty()) {
            output.writeString(1, this.errmsg);
        }
        if (this.commentInfo != null) {
            output.writeMessage(2, this.commentInfo);
        }
        // Unknown fields kept by mergeFrom are written after the known ones.
        super.writeTo(output);
    }

    @Override
    public SetUserCommentResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number times 8 plus the wire type, so 10 is field 1 and 18 is
            // field 2, both length-delimited (wire type 2).
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.errmsg = input.readString();
            } else if (tag == 18) {
                // An existing commentInfo is reused, so a repeated field 2 is merged into one
                // message rather than replacing it.
                if (this.commentInfo == null) {
                    this.commentInfo = new AppStoreProtos.RankEntry();
                }
                input.readMessage(this.commentInfo);
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static SetUserCommentResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetUserCommentResult(), data);
    }
}
