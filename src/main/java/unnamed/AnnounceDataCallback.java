package unnamed;

import com.tencent.wework.setting.api.IAnnounceItem;

/** Told that a page of announcements of the type finished loading, and where it came from. */
public interface AnnounceDataCallback {

    /** fromLocalDb: read from the local cache; autoLoadMoreData: the next page is to be loaded as well. */
    void onDataLoadFinish(IAnnounceItem.AnnounceDataType type, boolean fromLocalDb, boolean autoLoadMoreData);
}
