package unnamed;

import com.tencent.tcd.sender.TCDRecoveryInfo;

import java.io.IOException;

/** Encodes a TCDRecoveryInfo for the native casting engine (its public fields in order; see JniInvoker). */
public final class RecoveryInfoCodec {

    private RecoveryInfoCodec() {
    }

    /** The encoded value; empty when it cannot be encoded. */
    public static byte[] encode(TCDRecoveryInfo value) {
        try {
            return JniInvoker.encode(value);
        } catch (IOException e) {
            Logger.e("RecoveryInfoCodec", "encode", e);
            return new byte[0];
        }
    }
}
