/*
 * Reads the common fields of an app message from the WebMsg info of the wrapped AppMessage. Each
 * field gives zero or an empty string while there is no message or no info, so a row can be built
 * before a message is set. The revoked state combines a status bit with the AppMessage's own flag.
 * The header, content and icon methods return defaults that subclasses may override.
 */
package unnamed;

import com.tencent.wework.foundation.model.AppMessage;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

/**
 * Base of the enterprise app manager's message rows: wraps one AppMessage and reads the common
 * fields (id, type, sender, time, status) from its WebMsg info. Subclasses add the fields of
 * their message type.
 */
public abstract class MessageBase {
    private static final int DEFAULT_ICON = 2131234483;

    protected AppMessage appMessage;
    protected CharSequence description;

    public MessageBase() {
    }

    public MessageBase(AppMessage appMessage) {
        this.appMessage = appMessage;
    }

    public AppMessage getAppMessage() {
        return appMessage;
    }

    public void setAppMessage(AppMessage appMessage) {
        this.appMessage = appMessage;
    }

    protected WwWebmsg.WebMsg getWebMsg() {
        return appMessage == null ? null : appMessage.getInfo();
    }

    public long getMsgId() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null ? 0L : info.msgid;
    }

    /**
     * The key the detail screens look the message up by.
     */
    public long getMessageKey() {
        // Equals the message id unless a subclass overrides this method.
        return getMsgId();
    }

    public int getMessageType() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null ? 0 : info.msgtype;
    }

    public long getAppId() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null ? 0L : info.appid;
    }

    public long getSenderId() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null ? 0L : info.from;
    }

    public String getSenderName() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null ? "" : StringUtil.nullToEmpty(info.fromname);
    }

    /**
     * In seconds.
     */
    public int getSendTime() {
        WwWebmsg.WebMsg info = getWebMsg();
        if (info == null) {
            return 0;
        }
        // A send time of zero falls back to the creation time. For example, sendtime 0 and
        // createtime 500 give 500.
        return info.sendtime != 0 ? info.sendtime : info.createtime;
    }

    public int getStatus() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null ? 0 : info.status;
    }

    public boolean isRevoked() {
        if (appMessage == null) {
            return false;
        }
        // Either the recall bit in status or the message's own retrieved flag marks the message
        // revoked.
        return (getStatus() & WwWebmsg.MSG_STAT_RECALL) != 0 || appMessage.IsRetrived();
    }

    public boolean canRecall() {
        // A message already counted as revoked can't be recalled, whatever CanRetrive reports.
        return appMessage != null && !isRevoked() && appMessage.CanRetrive();
    }

    public boolean canRevoke() {
        return canRecall();
    }

    public CharSequence getHeaderTitle() {
        return getSenderName();
    }

    public String getIconUrl() {
        return null;
    }

    public int getIconResource() {
        return DEFAULT_ICON;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    /**
     * By default the content is the description passed to setDescription, which stays null until
     * it is set.
     */
    public CharSequence getContent() {
        return getDescription();
    }

    @Override
    public String toString() {
        return "MessageBase{msgId=" + getMsgId() + ", type=" + getMessageType() + ", status=" + getStatus() + "}";
    }
}
