package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A file picked in a selector, by its local path. */
public class ItemPaths {

    public final String path;

    public ItemPaths(String path) {
        this.path = path;
    }

    /** The paths of the picked files, skipping empty ones. */
    public static List<String> toPaths(ItemPaths[] items) {
        List<String> paths = new ArrayList<>();
        if (items != null) {
            for (ItemPaths item : items) {
                if (item != null && item.path != null && !item.path.isEmpty()) {
                    paths.add(item.path);
                }
            }
        }
        return paths;
    }
}
