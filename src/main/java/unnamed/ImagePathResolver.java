package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A local path for a picked image's Uri, and sizes written for people (1.5M). */
public final class ImagePathResolver {

    private ImagePathResolver() {
    }

    public static String formatSize(long bytes) {
        return FileUtil.formatSize(bytes);
    }

    public static String getFileSizeDesc(long bytes) {
        return FileUtil.formatSize(bytes);
    }

    /**
     * The file path of a file Uri; for a content Uri, a copy of its content in cacheDir. Null when
     * the content can't be read.
     */
    public static String resolve(Context context, Uri uri, String cacheDir) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = FileUtil.getSafeFileName(String.valueOf(uri.getLastPathSegment()));
        File dest = new File(cacheDir, name);
        if (!FileUtil.prepareFile(dest)) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return dest.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Logger.w("ImagePathResolver", "resolve", uri, e);
            return null;
        }
    }
}
