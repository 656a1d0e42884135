package unnamed;

import android.app.Activity;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

/** A range the caller hands in (param.visualRange); the edited range goes back as the result. */
public class CustomVisualRangeHandler extends VisualRangeHandler {

    public CustomVisualRangeHandler(Activity activity, EnterpriseAppManagerVisualRangeActivity_Param param,
                                    VisualRangeContract.VisualRangeCallback callback) {
        super(activity, param, callback);
    }

    @Override
    public void start() {
        callback.onVisualRangeLoaded(OpenApiEngineKey.VisualRange.orDefault(param.visualRange));
    }
}
