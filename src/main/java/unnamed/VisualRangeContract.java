package unnamed;

import com.tencent.wework.common.model.OpenApiEngineKey;

/** How the visible-range screen and the handler of its data talk to each other. */
public final class VisualRangeContract {

    private VisualRangeContract() {
    }

    /** The screen: told the range that was loaded, and a range the user picked. */
    public interface VisualRangeCallback {
        void onVisualRangeLoaded(OpenApiEngineKey.VisualRange visualRange);

        void onVisualRangeSaved(OpenApiEngineKey.VisualRange visualRange);
    }

    /** Loads the range, lets the user add to it, and keeps it. */
    public interface VisualRangeDataHandler {
        void start();

        void add(OpenApiEngineKey.VisualRange visualRange);

        void save(OpenApiEngineKey.VisualRange visualRange);

        void updateData();
    }
}
