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
 * Request of AppStoreService.GetPromotionCaseDetail: one promotion case.
 * Fields: 1 openCaseId.
 */
public final class GetPromotionCaseDetailRequest extends ExtendableMessageNano<GetPromotionCaseDetailRequest> {
    public long openCaseId;

    public GetPromotionCaseDetailRequest() {
        clear();
    }

    public GetPromotionCaseDetailRequest clear() {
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
    public GetPromotionCaseDetailRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static GetPromotionCaseDetailRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (GetPromotionCaseDetailRequest) MessageNano.mergeFrom(new GetPromotionCaseDetailRequest(), data);
    }
}
