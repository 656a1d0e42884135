package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Invite info message nested in Team.WxRoomInviteRsp (field 8). No field of it is read by name,
 * so every field is kept as an unknown field and written back unchanged.
 */
public final class WxRoomInviteInfo extends ExtendableMessageNano<WxRoomInviteInfo> {

    public WxRoomInviteInfo() {
        clear();
    }

    public WxRoomInviteInfo clear() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public WxRoomInviteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static WxRoomInviteInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WxRoomInviteInfo(), data);
    }
}
