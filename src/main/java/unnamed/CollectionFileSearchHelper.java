package unnamed;

import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.WwCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the user's collection for the global search screen; what is found goes to the screen
 * as onFileSearchResult. Only the answer to the latest key is passed on.
 */
public class CollectionFileSearchHelper {

    private static final String TAG = "CollectionFileSearchHelper";

    private final GlobalSearchFragment fragment;
    private String currentKey;

    public CollectionFileSearchHelper(GlobalSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Searches for key; an empty key clears the results. The same key is searched again only with
     * refresh. conversationId and searchType are as the screen passes them, for the log.
     */
    public void search(long conversationId, final String key, int searchType, boolean refresh) {
        Logger.d(TAG, "search", conversationId, searchType, refresh);
        if (StringUtil.isEmpty(key)) {
            currentKey = null;
            fragment.onFileSearchResult(new ArrayList<CollectionEntity>());
            return;
        }
        if (!refresh && key.equals(currentKey)) {
            return;
        }
        currentKey = key;
        CollectionProtocol service = CollectionProtocol.getService();
        if (service == null) {
            return;
        }
        service.SearchFavoriteDataByKeyword(key, new ICollectionFavoriteListCallack() {
            @Override
            public void onResult(int errorCode, byte[][] items) {
                if (!key.equals(currentKey) || errorCode != 0) {
                    Logger.d(TAG, "search result dropped", errorCode);
                    return;
                }
                List<CollectionEntity> results = new ArrayList<>();
                if (items != null) {
                    for (byte[] data : items) {
                        try {
                            results.add(new CollectionEntity(WwCollection.WWCollectionItem.parseFrom(data)));
                        } catch (Exception e) {
                            Logger.w(TAG, "bad item", e);
                        }
                    }
                }
                fragment.onFileSearchResult(results);
            }
        });
    }
}
