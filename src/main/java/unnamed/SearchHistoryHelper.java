package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the files of the chat history for a key. The search runs on the server, which this
 * build has none of, so every search answers an empty list.
 */
public class SearchHistoryHelper {

    /** Takes the files found. */
    public interface Listener {
        void onFileSearchResult(List<CollectionEntity> results);
    }

    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SearchHistoryHelper(Listener listener) {
        this.listener = listener;
    }

    public void search(String key) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFileSearchResult(new ArrayList<CollectionEntity>());
            }
        });
    }
}
