/*
 * Answers getFileInfo from the page with the name, byte length and last-modified time of a local
 * file.
 */
package unnamed;

import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Page call getFileInfo: whether the local file args "filePath" exists, its name and size. */
public class FileApi extends JsApiHandler {

    public FileApi(FilePreviewer bridge) {
        super(bridge, "getFileInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String path = args.getString("filePath");
        Map<String, Object> result = new HashMap<>();
        File file = path == null ? null : new File(path);
        // isFile is false for directories as well, so a directory path fails just like a missing
        // one.
        if (file == null || !file.isFile()) {
            result.put("errMsg", name + ":fail file not found");
            return result;
        }
        // The file details are added on top of RESULT_OK's entries.
        result.putAll(RESULT_OK);
        result.put("name", file.getName());
        result.put("size", file.length());
        result.put("lastModified", file.lastModified());
        return result;
    }
}
