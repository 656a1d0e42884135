package unnamed;

import java.util.List;

/** What another app shared into this one, held until it is sent or saved. */
public class LaunchShare {

    /** One shared item: its type, title, link and, for forwarded messages, the messages. */
    public static class SharedItem {
        public int type;
        public String mTitle;
        public String shareUrl;
        public List<?> forwardMessages;
    }
}
