package unnamed;

import java.util.List;

/** A page of the list demo. */
public class DemoListResult {

    private final List<DemoInfo> infos;

    public DemoListResult(List<DemoInfo> infos) {
        this.infos = infos;
    }

    public List<DemoInfo> getInfos() {
        return infos;
    }
}
