package unnamed;

import java.util.List;

/** Told when the red envelope covers have been loaded: 0 and the covers, or an error code. */
public interface CoverLoadCallback {

    void onResult(int errCode, List<CoverInfo> coverInfos);
}
