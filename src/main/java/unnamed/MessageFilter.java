package unnamed;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;

import java.util.Collection;

/** Decides, for one kind of shared message, whether it may be sent or forwarded to a chat. */
public interface MessageFilter {

    /** True when the filter stops the message going to targetConv (or a new chat with contacts), having told the user why. */
    boolean canForward(Message message, Conversation targetConv, Collection<User> contacts, boolean appIsExpired);

    /** Whether the message is a mini-program share that this filter decides on. */
    boolean isWeAppShare(Message message);
}
