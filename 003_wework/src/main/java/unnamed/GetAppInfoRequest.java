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
 * Request of AppStoreService.GetAppInfo: the apps behind a scanned app-store code.
 * Fields: 1 scene, 2 codeType, 3 code.
 */
public final class GetAppInfoRequest extends ExtendableMessageNano<GetAppInfoRequest> {
    public int scene;
    public int codeType;
    public String code;

    public GetAppInfoRequest() {
        clear();
    }

    public GetAppInfoRequest clear() {
        this.scene = 0;
        this.codeType = 0;
        this.code = "";
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.scene != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.scene);
        }
        if (this.codeType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.codeType);
        }
        if (!this.code.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.code);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.scene != 0) {
            output.writeInt32(1, this.scene);
        }
        if (this.codeType != 0) {
            output.writeInt32(2, this.codeType);
        }
        if (!this.code.equals("")) {
            output.writeString(3, this.code);
        }
        super.writeTo(output);
    }

    @Override
    public GetAppInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.scene = input.readInt32();
            } else if (tag == 16) {
                this.codeType = input.readInt32();
            } else if (tag == 26) {
                this.code = input.readString();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GetAppInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (GetAppInfoRequest) MessageNano.mergeFrom(new GetAppInfoRequest(), data);
    }
}
