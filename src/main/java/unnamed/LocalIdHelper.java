package unnamed;

import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Local ids of files that the app hands to web pages (e.g. picked pictures): a page sees
 * "wxlocalresource://image<n>" instead of the path, and can load only the files given to it so.
 */
public final class LocalIdHelper {

    private static final String PREFIX = "wxlocalresource://image";
    private static final AtomicLong sNext = new AtomicLong(1);
    private static final Map<String, String> sPaths = new ConcurrentHashMap<>();
    private static final Map<String, String> sIds = new ConcurrentHashMap<>();

    private LocalIdHelper() {
    }

    /** The local id of the file at path (the same id each time). */
    public static String toLocalId(String path) {
        if (path == null) {
            return null;
        }
        String id = sIds.get(path);
        if (id == null) {
            id = PREFIX + sNext.getAndIncrement();
            sIds.put(path, id);
            sPaths.put(id, path);
        }
        return id;
    }

    /** The path of a local id given out by toLocalId, or null when it is not one. */
    public static String toFilePath(String localId) {
        return localId == null ? null : sPaths.get(localId);
    }

    /** The file of a local id as a page response, or null when url is not one given out here. */
    public static WebResourceResponse load(String url) {
        String path = url == null ? null : sPaths.get(url);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        try {
            return new WebResourceResponse(mime != null ? mime : "image/*", null, new FileInputStream(file));
        } catch (IOException e) {
            Logger.w("LocalIdHelper", "load", url, e);
            return null;
        }
    }
}
