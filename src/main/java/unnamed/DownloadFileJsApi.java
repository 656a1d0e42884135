/*
 * Answers the page asynchronously: run3rdapi starts the download and returns null. The outcome
 * reaches the page later through host.invokeCallback with the same callbackId.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Page call downloadFile: fetches args "url" into the cache and answers the file's "localId";
 * a failed download is answered as ":fail".
 */
public class DownloadFileJsApi extends JsApiHandler {

    private static final int TIMEOUT_MS = 30000;

    public DownloadFileJsApi(Activity activity, FilePreviewer bridge) {
        super(bridge, "downloadFile");
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        String url = args.getString("url", "");
        // The file name is derived from the url's hashCode, so one url always maps to the same
        // cache path, and a repeated download writes to that same file.
        final File file = new File(FileUtil.Paths.cacheDir, "file_" + Math.abs(url.hashCode()));
        // A null callbackId is passed as task id 0.
        JsFileDownloader.download(callbackId == null ? 0 : callbackId.hashCode(), url, file, TIMEOUT_MS,
                new JsFileDownloader.DownloadCallback() {
                    @Override
                    public void onDownload(int ret, int state, float progress) {
                        // Progress states are skipped, so only end states reach the page. Any end
                        // state other than done is answered as a failure carrying ret.
                        if (state == JsFileDownloader.STATE_PROGRESS) {
                            return;
                        }
                        Map<String, Object> result = new HashMap<>();
                        if (state == JsFileDownloader.STATE_DONE) {
                            result.putAll(RESULT_OK);
                            result.put("localId", file.getPath());
                        } else {
                            result.put("errMsg", name + ":fail " + ret);
                        }
                        host.invokeCallback(callbackId, result, null);
                    }
                });
        return null;
    }
}
