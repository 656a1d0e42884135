package unnamed;

import com.tencent.wework.msg.api.LocationDataItem;

import java.util.List;

/**
 * Told the places a location search found: a result code, whether this is the last page, and the
 * places. Results come in as onResult; implementers override the form they use.
 */
public interface LocationSearchCallback {

    default void onResult(int code, boolean isLastPage, List<LocationDataItem> items) {
        onLocationResult(code, isLastPage, items);
    }

    default void onLocationResult(int code, boolean isLastPage, List<LocationDataItem> items) {
        onSearchResult(code, isLastPage, items);
    }

    default void onSearchResult(int code, boolean isLastPage, List<LocationDataItem> items) {
    }
}
