package unnamed;

import java.util.List;

/** A FileMessageCallback written as onResult: the prepared messages arrive there. */
public interface CloudDiskItemCallback extends FileMessageCallback {

    @Override
    void onResult(int code, List<MessageItem> items);

    @Override
    default void onPrepared(int code, List<MessageItem> items) {
        onResult(code, items);
    }
}
