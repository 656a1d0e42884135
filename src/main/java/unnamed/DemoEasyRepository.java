/*
 * Holds the list demo's entries and hands the same list back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The entries the list demo pages through. */
public class DemoEasyRepository {

    private final List<DemoInfo> allInfos;

    public DemoEasyRepository(List<DemoInfo> allInfos) {
        // A null list becomes an empty one; a given list is kept as is, not copied, so later
        // changes by the caller show here.
        this.allInfos = allInfos == null ? new ArrayList<DemoInfo>() : allInfos;
    }

    public List<DemoInfo> getAllInfos() {
        return allInfos;
    }
}
