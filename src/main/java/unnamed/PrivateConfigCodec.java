package unnamed;

import com.tencent.tcd.bean.TCDPrivateConfig;

import java.io.IOException;

/** Encodes a TCDPrivateConfig for the native casting engine (its public fields in order; see JniInvoker). */
public final class PrivateConfigCodec {

    private PrivateConfigCodec() {
    }

    /** The encoded value; empty when it cannot be encoded. */
    public static byte[] encode(TCDPrivateConfig value) {
        try {
            return JniInvoker.encode(value);
        } catch (IOException e) {
            Logger.e("PrivateConfigCodec", "encode", e);
            return new byte[0];
        }
    }
}
