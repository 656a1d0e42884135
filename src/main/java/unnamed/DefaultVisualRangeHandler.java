/*
 * Loads and stores the visible range of one app, looked up by param.mId in IOpenApi's cached app
 * details. start fetches the range and passes it to the callback. save runs the base handling,
 * then sends the range to the server, and updateData simply loads again. Every step needs the
 * cached detail: without it, start answers at once with an empty range and save sends nothing.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.msg.api.IOpenApi;

/**
 * The app's own visible range (app param.mId): loaded from the server, and saved to it as well
 * as handed back to the caller.
 */
public class DefaultVisualRangeHandler extends VisualRangeHandler {

    /** The operation that sets the app's range. */
    private static final int OPERATION_SET = 1;
    private static final String TAG = "DefaultVisualRangeHandler";

    public DefaultVisualRangeHandler(Activity activity, EnterpriseAppManagerVisualRangeActivity_Param param,
                                     VisualRangeContract.VisualRangeCallback callback) {
        super(activity, param, callback);
    }

    private WwOpenapi.WSNewCorpAppDetail getAppDetail() {
        // Only the cache is read; a missing entry is not fetched.
        return IOpenApi.get().getCachedOneCorpAppDetail(param.mId);
    }

    @Override
    public void start() {
        WwOpenapi.WSNewCorpAppDetail detail = getAppDetail();
        if (detail == null) {
            Logger.w(TAG, "start no app detail", param.mId);
            // An empty range still gives the caller an answer when the app is unknown.
            callback.onVisualRangeLoaded(new OpenApiEngineKey.VisualRange());
            return;
        }
        IOpenApi.get().GetAppVisibleRange(detail, new OpenApiEngineKey.AppVisibleRangeCallback() {
            @Override
            public void onResult(int errorCode, WwOpenapi.AppVisibleRangeData data) {
                Logger.d(TAG, "GetAppVisibleRange", errorCode);
                // On an error or missing data the callback is not called; only the code is logged.
                if (errorCode == 0 && data != null) {
                    callback.onVisualRangeLoaded(IOpenApi.get().transformData(data));
                }
            }
        });
    }

    @Override
    public void save(OpenApiEngineKey.VisualRange visualRange) {
        // The base handling runs first, even when the server call below is skipped.
        super.save(visualRange);
        WwOpenapi.WSNewCorpAppDetail detail = getAppDetail();
        if (detail == null) {
            Logger.w(TAG, "save no app detail", param.mId);
            return;
        }
        // The server result is only logged; the caller is not told whether it failed.
        IOpenApi.get().operateAppVisibleRange(detail, OPERATION_SET, IOpenApi.get().transformData(visualRange),
                new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.d(TAG, "operateAppVisibleRange", errorCode);
                    }
                });
    }

    @Override
    public void updateData() {
        start();
    }
}
