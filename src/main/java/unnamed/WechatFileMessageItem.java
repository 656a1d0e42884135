package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.nio.charset.StandardCharsets;

/** A file sent from WeChat: its content is a FileMessage with the WeChat keys of the file. */
public class WechatFileMessageItem extends MessageItem<WwRichmessage.FileMessage> {

    private WwRichmessage.FileMessage file() {
        return getFileMessage();
    }

    /** The WeChat key that grants the download. */
    public byte[] getAuthKey() {
        WwRichmessage.FileMessage f = file();
        return f == null || f.wechatAuthKey == null ? new byte[0] : f.wechatAuthKey;
    }

    public byte[] getSessionKey() {
        WwRichmessage.FileMessage f = file();
        return f == null || f.randomKey == null ? new byte[0] : f.randomKey;
    }

    public String getFileAesKey() {
        return getAesKey();
    }

    public byte[] getFileEncryptKey() {
        WwRichmessage.FileMessage f = file();
        return f == null || f.encryptKey == null ? new byte[0] : f.encryptKey;
    }

    /** The corp of the sender: the WeChat user's corp, read from the message. */
    public long getSenderCorpId() {
        WwRichmessage.FileMessage f = file();
        if (f == null || f.extra == null || f.extra.length == 0) {
            return 0L;
        }
        try {
            return Long.parseLong(new String(f.extra, StandardCharsets.UTF_8).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The type icon of the file, by its name. */
    public int getIcon() {
        return FileIconUtil.getIconResId(getName());
    }
}
