package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call uploadFile: uploads the local file args "localId" to the file server and answers with its
 * "serverId"; the upload's failure is answered as ":fail".
 */
public class UploadFileJsApi extends JsApiHandler {

    private final Activity activity;

    public UploadFileJsApi(Activity activity, FilePreviewer bridge) {
        super(bridge, "uploadFile");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        UploadManager.getInstance().upload(UploadManager.getUploadScene(14), args.getString("localId", ""),
                new UploadManager.FileUploadListener() {
                    @Override
                    public void onProgressChanged(int progress, int total) {
                    }

                    @Override
                    public void onUploadCompleted(int errorCode, String fileId, String aesKey, String md5) {
                        Map<String, Object> result = new HashMap<>();
                        if (errorCode == 0) {
                            result.putAll(RESULT_OK);
                            result.put("serverId", fileId);
                        } else {
                            result.put("errMsg", name + ":fail");
                        }
                        if (host != null) {
                            host.invokeCallback(callbackId, result, null);
                        }
                    }
                });
        return null;
    }
}
