/*
 * Encodes and decodes a protobuf-nano reply holding one embedded AppListInfo as field 1. The field
 * stays null when absent, and a null value is neither sized nor written. mergeFrom parses into the
 * existing comments object when there is one, so several field-1 entries in the input merge into a
 * single message.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import unnamed.AppStoreProtos.AppListInfo;

import java.io.IOException;

/**
 * The answer to UserCommentsRequest. Field 1 comments.
 */
public final class UserCommentsResult extends ExtendableMessageNano<UserCommentsResult> {
    public AppListInfo comments;

    public UserCommentsResult() {
        clear();
    }

    public UserCommentsResult clear() {
        this.comments = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.comments != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.comments);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.comments != null) {
            output.writeMessage(1, this.comments);
        }
        super.writeTo(output);
    }

    @Override
    public UserCommentsResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // A new AppListInfo is made only the first time field 1 is seen. Later occurrences
                // merge into that same instance, following protobuf's rule for repeated embedded
                // messages.
                if (this.comments == null) {
                    this.comments = new AppListInfo();
                }
                input.readMessage(this.comments);
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static UserCommentsResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserCommentsResult(), data);
    }
}
