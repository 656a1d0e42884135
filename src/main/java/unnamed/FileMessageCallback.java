package unnamed;

import java.util.List;

/** Hears the message items built from cloud-disk files; code 0 with the items, else a failure. */
public interface FileMessageCallback {

    default void onResult(int code, List<MessageItem> items) {
        onPrepared(code, items);
    }

    void onPrepared(int code, List<MessageItem> items);
}
