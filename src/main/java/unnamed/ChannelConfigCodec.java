package unnamed;

import com.tencent.tcd.bean.TCDChannelConfig;

import java.io.IOException;

/** Encodes a TCDChannelConfig for the native casting engine (its public fields in order; see JniInvoker). */
public final class ChannelConfigCodec {

    private ChannelConfigCodec() {
    }

    /** The encoded value; empty when it cannot be encoded. */
    public static byte[] encode(TCDChannelConfig value) {
        try {
            return JniInvoker.encode(value);
        } catch (IOException e) {
            Logger.e("ChannelConfigCodec", "encode", e);
            return new byte[0];
        }
    }
}
