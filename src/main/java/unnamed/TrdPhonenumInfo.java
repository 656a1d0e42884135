package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Third-party phone number info in the corp and all-config messages (repeated). No field of it
 * is read by name, so every field is kept as an unknown field and written back unchanged.
 */
public final class TrdPhonenumInfo extends ExtendableMessageNano<TrdPhonenumInfo> {

    private static volatile TrdPhonenumInfo[] _emptyArray;

    public static TrdPhonenumInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TrdPhonenumInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public TrdPhonenumInfo() {
        clear();
    }

    public TrdPhonenumInfo clear() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public TrdPhonenumInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static TrdPhonenumInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TrdPhonenumInfo(), data);
    }
}
