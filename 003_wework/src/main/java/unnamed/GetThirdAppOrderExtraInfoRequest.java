package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Request of AppStoreService.GetThirdAppOrderExtraInfo; it has no parameters.
 * Fields: .
 */
public final class GetThirdAppOrderExtraInfoRequest extends ExtendableMessageNano<GetThirdAppOrderExtraInfoRequest> {


    public GetThirdAppOrderExtraInfoRequest() {
        clear();
    }

    public GetThirdAppOrderExtraInfoRequest clear() {

        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {

        super.writeTo(output);
    }

    @Override
    public GetThirdAppOrderExtraInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;

            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GetThirdAppOrderExtraInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (GetThirdAppOrderExtraInfoRequest) MessageNano.mergeFrom(new GetThirdAppOrderExtraInfoRequest(), data);
    }
}
