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
 * Request of AppStoreService.GetStandardPriceInfo: the list prices of a third-party app, of one edition or (editionId 0) all.
 * Fields: 1 thirdappId, 2 editionId.
 */
public final class GetStandardPriceInfoRequest extends ExtendableMessageNano<GetStandardPriceInfoRequest> {
    public String thirdappId;
    public long editionId;

    public GetStandardPriceInfoRequest() {
        clear();
    }

    public GetStandardPriceInfoRequest clear() {
        this.thirdappId = "";
        this.editionId = 0L;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.thirdappId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.thirdappId);
        }
        if (this.editionId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.editionId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.thirdappId.equals("")) {
            output.writeString(1, this.thirdappId);
        }
        if (this.editionId != 0L) {
            output.writeInt64(2, this.editionId);
        }
        super.writeTo(output);
    }

    @Override
    public GetStandardPriceInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.thirdappId = input.readString();
            } else if (tag == 16) {
                this.editionId = input.readInt64();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GetStandardPriceInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (GetStandardPriceInfoRequest) MessageNano.mergeFrom(new GetStandardPriceInfoRequest(), data);
    }
}
