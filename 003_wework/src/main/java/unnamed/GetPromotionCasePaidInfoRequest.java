package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Request of AppStoreService.GetPromotionCasePaidInfo: what the company paid for a promotion case.
 * Fields: 1 openCaseId.
 */
public final class GetPromotionCasePaidInfoRequest extends ExtendableMessageNano<GetPromotionCasePaidInfoRequest> {
    public long openCaseId;

    public GetPromotionCasePaidInfoRequest() {
        clear();
    }

    public GetPromotionCasePaidInfoRequest clear() {
        this.openCaseId = 0L;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.openCaseId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.openCaseId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.openCaseId != 0L) {
            output.writeInt64(1, this.openCaseId);
        }
        super.writeTo(output);
    }

    @Override
    public GetPromotionCasePaidInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.openCaseId = input.readInt64();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GetPromotionCasePaidInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (GetPromotionCasePaidInfoRequest) MessageNano.mergeFrom(new GetPromotionCasePaidInfoRequest(), data);
    }
}
