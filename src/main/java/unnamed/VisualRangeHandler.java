/*
 * Shared base for the visible-range data handlers; subclasses must supply start. add opens the
 * contact and department picker on the given range. save stores the range in an Intent under
 * EXTRA_KEY_VISUAL_RANGE as the activity's OK result. updateData does nothing here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.msg.api.IOpenApi;

/**
 * The common part of the visible-range handlers: adding opens the member and department picker
 * (its pick goes to the screen as a saved range), and saving hands the range back to the screen's
 * caller as its result.
 */
public abstract class VisualRangeHandler implements VisualRangeContract.VisualRangeDataHandler {

    /**
     * VisualRangeSelector.parseResult reads this same key by its literal string, so the two must
     * stay equal.
     */
    public static final String EXTRA_KEY_VISUAL_RANGE = "extra_key_js_visual_range";
    private static final int REQUEST_CODE_SELECT = 1;
    private static final String TAG = "VisualRangeHandler";

    protected final Activity activity;
    protected final EnterpriseAppManagerVisualRangeActivity_Param param;
    protected final VisualRangeContract.VisualRangeCallback callback;

    protected VisualRangeHandler(Activity activity, EnterpriseAppManagerVisualRangeActivity_Param param,
                                 VisualRangeContract.VisualRangeCallback callback) {
        this.activity = activity;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void add(OpenApiEngineKey.VisualRange visualRange) {
        IOpenApi.get().selectContactAndDepartmentFromH5(activity, REQUEST_CODE_SELECT, visualRange,
                new OpenApiEngineKey.SelectContactAndDepartmentCallback() {
                    @Override
                    public void onResult(int errorCode, OpenApiEngineKey.VisualRange picked) {
                        Logger.d(TAG, "add onResult", errorCode);
                        // A nonzero error code or a null pick leaves the screen unchanged; only a
                        // successful pick reaches the callback.
                        if (errorCode == 0 && picked != null) {
                            callback.onVisualRangeSaved(picked);
                        }
                    }
                });
    }

    @Override
    public void save(OpenApiEngineKey.VisualRange visualRange) {
        Intent data = new Intent();
        data.putExtra(EXTRA_KEY_VISUAL_RANGE, visualRange);
        // Only sets the result; the caller receives it once the activity finishes.
        activity.setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void updateData() {
    }
}
