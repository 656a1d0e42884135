/*
 * Handles the page's downloadVoice call: it downloads the serverId into a cache file named from
 * that id's hash, and answers the page later through the host callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Page call downloadVoice: fetches the recording args "serverId" from the file server into the cache and answers its "localId" (the file), or ":fail" with the error code.
 */
public class DownloadVoiceJsApi extends JsApiHandler {

    public DownloadVoiceJsApi(FilePreviewer bridge, String name, Activity activity) {
        super(bridge, name);
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        // A missing serverId becomes the empty string, so the hash below never meets null.
        String serverId = args.getString("serverId", "");
        final File file = new File(FileUtil.Paths.cacheDir, "voice_" + Math.abs(serverId.hashCode()));
        UploadManager.getInstance().startDownload(serverId, 0, 0, file.getPath(), "", null, null, null, null, null,
                new UploadManager.DownloadListener2() {
                    @Override
                    public void onDownloadFinished(String fileId, int errorCode) {
                        Map<String, Object> result = new HashMap<>();
                        // Code 0 means the file is in, and the page gets its path.
                        if (errorCode == 0) {
                            result.putAll(RESULT_OK);
                            result.put("localId", file.getPath());
                        } else {
                            // For a call named downloadVoice and error 5 this gives
                            // "downloadVoice:fail 5".
                            result.put("errMsg", name + ":fail " + errorCode);
                        }
                        host.invokeCallback(callbackId, result, null);
                    }
                });
        // Returns null; this handler's answer is sent through invokeCallback when the download
        // ends.
        return null;
    }
}
