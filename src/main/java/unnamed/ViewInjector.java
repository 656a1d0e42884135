package unnamed;

import com.tencent.wework.foundation.model.Message;

/** What a search result row shows of a message; the search screen that lists them supplies it. */
public interface ViewInjector {

    CharSequence getInfoText(Message message);

    boolean isGroupMessage(Message message);

    /** The photo url of the sender or of the group. */
    String getContact(Message message);

    CharSequence getTitle(Message message);

    CharSequence getTime(Message message);
}
