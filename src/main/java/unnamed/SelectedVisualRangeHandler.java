package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

/** A range of picked members, departments and tags; it is edited like a caller's own range. */
public class SelectedVisualRangeHandler extends CustomVisualRangeHandler {

    public SelectedVisualRangeHandler(Activity activity, EnterpriseAppManagerVisualRangeActivity_Param param,
                                      VisualRangeContract.VisualRangeCallback callback) {
        super(activity, param, callback);
    }
}
