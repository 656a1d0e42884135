package unnamed;

import com.tencent.wework.foundation.callback.DecryptConvMessageCallback;
import com.tencent.wework.foundation.callback.DecryptMsgCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MessageEncryptService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;

/**
 * Static front of the current profile's message encryption service for encrypted messages:
 * whether a message is encrypted, whether its decryption failed or succeeded, and decrypting it
 * again.
 */
public final class MessageDecryptor {

    private MessageDecryptor() {
    }

    private static MessageEncryptService service() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMessageEncryptService();
    }

    public static boolean IsEncryptMessage(Message message) {
        return message != null && service().isNativeMessageEncrypt(message);
    }

    public static boolean IsMessageDecryptFail(Message message) {
        return message != null && service().IsMessageDecryptFail(message);
    }

    public static boolean IsMessageDecryptSucc(Message message) {
        return message != null && service().IsMessageDecryptSucc(message);
    }

    public static byte[] GetFavSessionId() {
        return service().GetFavSessionId();
    }

    /** Decrypts a message of a conversation again. */
    public static void decrypt(Conversation conversation, Message message, DecryptConvMessageCallback callback) {
        service().DecryptConvMessage(conversation, message, callback);
    }

    /** Decrypts a message with the keys of a session, such as the favorites session. */
    public static void decryptMessage(byte[] sessionId, Message message, DecryptMsgCallback callback) {
        service().DecryptMessage(sessionId, message, callback);
    }
}
