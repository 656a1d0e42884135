/*
 * Nano protobuf message with no fields of its own. Serialising writes only any unknown fields it
 * has kept, and parsing stores every tag it meets as an unknown field.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Request of AppStoreService.GetSimpleServiceCorpInfo: the service company of the current company; it has no parameters.
 * Fields: .
 */
public final class GetSimpleServiceCorpInfoRequest extends ExtendableMessageNano<GetSimpleServiceCorpInfoRequest> {


    public GetSimpleServiceCorpInfoRequest() {
        clear();
    }

    /**
     * Drops any unknown fields kept from an earlier parse so the object can be reused.
     */
    public GetSimpleServiceCorpInfoRequest clear() {

        this.unknownFieldData = null;
        // -1 marks the size as not yet computed, so the next getSerializedSize recomputes it.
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
    public GetSimpleServiceCorpInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tag 0 is the end of the input. Any other tag goes to storeUnknownField, which returns
        // false on an end-group tag and stops the loop.
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;

            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not valid protobuf.
     */
    public static GetSimpleServiceCorpInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetSimpleServiceCorpInfoRequest(), data);
    }
}
