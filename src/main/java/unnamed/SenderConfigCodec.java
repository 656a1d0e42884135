package unnamed;

import com.tencent.tcd.sender.TCDSenderConfig;

import java.io.IOException;

/** Encodes a TCDSenderConfig for the native casting engine (its public fields in order; see JniInvoker). */
public final class SenderConfigCodec {

    private SenderConfigCodec() {
    }

    /** The encoded value; empty when it cannot be encoded. */
    public static byte[] encode(TCDSenderConfig value) {
        try {
            return JniInvoker.encode(value);
        } catch (IOException e) {
            Logger.e("SenderConfigCodec", "encode", e);
            return new byte[0];
        }
    }
}
