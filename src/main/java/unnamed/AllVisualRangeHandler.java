package unnamed;

import android.app.Activity;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

/** A range that starts as the whole company; the edited range goes back as the result. */
public class AllVisualRangeHandler extends VisualRangeHandler {

    public AllVisualRangeHandler(Activity activity, EnterpriseAppManagerVisualRangeActivity_Param param,
                                 VisualRangeContract.VisualRangeCallback callback) {
        super(activity, param, callback);
    }

    @Override
    public void start() {
        OpenApiEngineKey.VisualRange range = OpenApiEngineKey.VisualRange.copy(param.visualRange);
        range.selectAll = true;
        callback.onVisualRangeLoaded(range);
    }
}
