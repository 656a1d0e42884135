/*
 * Nano protobuf message for the GetSimpleServiceCorpInfo answer: two flags and an optional
 * ServiceCorpInfo. computeSerializedSize and writeTo skip false flags and a null info, so the
 * written size always matches the bytes written. mergeFrom reads fields by tag and keeps any it
 * does not know, so they are written back out unchanged.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Response of AppStoreService.GetSimpleServiceCorpInfo: whether the current company has a service company, and whether its row is shown.
 * Fields: 1 isServiceCorp, 2 isVisible, 3 serviceCorpInfo.
 */
public final class GetSimpleServiceCorpInfoResponse extends ExtendableMessageNano<GetSimpleServiceCorpInfoResponse> {

    public boolean isServiceCorp;
    public boolean isVisible;
    public ServiceProtos.ServiceCorpInfo serviceCorpInfo;

    public GetSimpleServiceCorpInfoResponse() {
        clear();
    }

    /**
     * Resets to the defaults that writeTo leaves out, so a cleared message serialises to nothing
     * but kept unknown fields.
     */
    public GetSimpleServiceCorpInfoResponse clear() {
        this.isServiceCorp = false;
        this.isVisible = false;
        this.serviceCorpInfo = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A false flag is not written, so after a round trip false and absent read the same.
        if (this.isServiceCorp) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.isServiceCorp);
        }
        if (this.isVisible) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.isVisible);
        }
        if (this.serviceCorpInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.serviceCorpInfo);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.isServiceCorp) {
            output.writeBool(1, this.isServiceCorp);
        }
        if (this.isVisible) {
            output.writeBool(2, this.isVisible);
        }
        if (this.serviceCorpInfo != null) {
            output.writeMessage(3, this.serviceCorpInfo);
        }
        super.writeTo(output);
    }

    @Override
    public GetSimpleServiceCorpInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.isServiceCorp = input.readBool();
            } else if (tag == 16) {
                this.isVisible = input.readBool();
            } else if (tag == 26) {
                // An existing info object is reused, so a second field 3 in the input merges into
                // the first instead of replacing it.
                if (this.serviceCorpInfo == null) {
                    this.serviceCorpInfo = new ServiceProtos.ServiceCorpInfo();
                }
                input.readMessage(this.serviceCorpInfo);
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes; fields absent from the input
     * keep their clear() defaults.
     */
    public static GetSimpleServiceCorpInfoResponse parse(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetSimpleServiceCorpInfoResponse(), data);
    }
}
