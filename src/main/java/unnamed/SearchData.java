package unnamed;

import com.tencent.wework.foundation.model.SchoolNode;

/**
 * The school nodes a search found; null when there are none.
 */
public class SearchData {
    private final SchoolNode[] nodes;

    public SearchData(SchoolNode[] nodes) {
        this.nodes = nodes;
    }

    public SchoolNode[] getNodes() {
        return nodes;
    }
}
