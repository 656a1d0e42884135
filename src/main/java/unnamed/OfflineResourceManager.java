package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The offline packages of web pages: each package (named by the "_offid" of the page URL) is a
 * folder that holds its files as host/path. A page whose package is here loads from it.
 */
public class OfflineResourceManager {

    private static final String TAG = "OfflineResourceManager";
    private static final OfflineResourceManager sInstance = new OfflineResourceManager();

    private final String rootDir = FileUtil.getCachePath("offline_res");

    public static OfflineResourceManager getInstance() {
        return sInstance;
    }

    /** Folder of package offid (it may not exist). */
    public String getResourceDir(String offid) {
        return rootDir + offid;
    }

    /** Folder that holds all packages, with a trailing '/'. */
    public String getRootDir() {
        return rootDir;
    }

    /** True when package offid is here and holds files. */
    public boolean hasResource(String offid) {
        if (TextUtils.isEmpty(offid) || offid.contains("/") || offid.contains("..")) {
            return false;
        }
        String[] files = new File(getResourceDir(offid)).list();
        return files != null && files.length > 0;
    }

    /** True when url names a package ("_offid") that is here. */
    public boolean isOfflineUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            return hasResource(Uri.parse(url).getQueryParameter("_offid"));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The local page of uri in package offid, with the query of uri kept. */
    public String buildOfflineUrl(Uri uri, String offid) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        String file = getResourceDir(offid) + File.separator + uri.getHost() + path + ".html";
        String query = uri.getEncodedQuery();
        return Uri.fromFile(new File(file)).toString() + (TextUtils.isEmpty(query) ? "" : "?" + query);
    }

    /**
     * Replaces package offid with the package at path (a folder or a zip file); a null path
     * removes the package. True when done.
     */
    public synchronized boolean updateResource(String offid, String path) {
        if (TextUtils.isEmpty(offid) || offid.contains("/") || offid.contains("..")) {
            return false;
        }
        File dir = new File(getResourceDir(offid));
        FileUtil.delete(dir, null);
        if (path == null) {
            Logger.i(TAG, "updateResource removed", offid);
            return true;
        }
        File src = new File(path);
        boolean ok;
        if (src.isDirectory()) {
            ok = FileUtil.makeDirs(dir.getParentFile()) && src.renameTo(dir);
        } else {
            try (InputStream in = new FileInputStream(src)) {
                ok = FileUtil.unzip(in, dir.getPath());
            } catch (IOException e) {
                ok = false;
            }
            if (!ok) {
                FileUtil.delete(dir, null);
            }
        }
        Logger.i(TAG, "updateResource", offid, path, ok);
        return ok;
    }
}
