package unnamed;

import java.util.ArrayList;

/** Gets the names of a parent's labels (xid: the parent's id). */
public interface TagListCallback {
    void onTagsLoaded(Long xid, ArrayList<String> tagList);

    default void onTagListResult(Long xid, ArrayList<String> tagList) { onTagsLoaded(xid, tagList); }
}
