package unnamed;

import java.util.List;

/** Gets the banners asked for: the result code (0 ok) and the list. */
public interface BannerListCallback {
    void onResult(int errorCode, List<BannerListItem> list);
}
