package unnamed;

import com.tencent.tcd.bean.TCDAbilityConfig;

import java.io.IOException;

/** Encodes a TCDAbilityConfig for the native casting engine (its public fields in order; see JniInvoker). */
public final class AbilityConfigCodec {

    private AbilityConfigCodec() {
    }

    /** The encoded value; empty when it cannot be encoded. */
    public static byte[] encode(TCDAbilityConfig value) {
        try {
            return JniInvoker.encode(value);
        } catch (IOException e) {
            Logger.e("AbilityConfigCodec", "encode", e);
            return new byte[0];
        }
    }
}
