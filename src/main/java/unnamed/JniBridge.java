package unnamed;

import com.tencent.tcd.jni.JCallCppMgr;

import java.io.IOException;

/** Calls a function of the native casting engine by name, with its arguments encoded (JniInvoker). */
public final class JniBridge {

    private JniBridge() {
    }

    public static JniInvoker.JniResult invoke(String func, final Object... args) {
        JniMessages.JniResult reply = JCallCppMgr.callCpp(func, new JniMessages.DoneCallback() {
            @Override
            public byte[] toBytes() throws IOException {
                return JniInvoker.encode(args);
            }
        });
        return new JniInvoker.JniResult(reply == null ? null : reply.getBytes());
    }
}
