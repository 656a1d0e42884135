package unnamed;

import com.tencent.tcd.sender.TCDCastConfig;

import java.io.IOException;

/** Encodes a TCDCastConfig for the native casting engine (its public fields in order; see JniInvoker). */
public final class CastConfigCodec {

    private CastConfigCodec() {
    }

    /** The encoded value; empty when it cannot be encoded. */
    public static byte[] encode(TCDCastConfig value) {
        try {
            return JniInvoker.encode(value);
        } catch (IOException e) {
            Logger.e("CastConfigCodec", "encode", e);
            return new byte[0];
        }
    }
}
