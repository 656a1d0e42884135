/*
 * Checks an unpacked offline package against its manifest before use. verify reads manifest.json
 * from the folder and walks its entries. It fails on the first file that is missing, resolves
 * outside the folder, or has a different digest. md5 streams each file into a lowercase hex string
 * for that comparison. One shared instance comes from getInstance and keeps no state between
 * calls.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Locale;

/**
 * Checks offline web packages before use: a package folder holds "manifest.json", an object of
 * relative file path to the MD5 (hex) of that file; a package is sound when every listed file
 * is there with that digest.
 */
public class OfflineCacheManager {

    private static final String TAG = "OfflineCacheManager";
    private static final String MANIFEST = "manifest.json";
    /**
     * Built eagerly when the class loads; since the object has no fields that change, concurrent
     * verify calls share nothing.
     */
    private static final OfflineCacheManager sInstance = new OfflineCacheManager();

    public static OfflineCacheManager getInstance() {
        return sInstance;
    }

    /** True when package offid in folder dir matches its manifest. */
    public boolean verify(String offid, String dir) {
        // A null or empty folder is refused before any File is built from it.
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File base = new File(dir);
        String text = FileUtil.readFileAsString(new File(base, MANIFEST).getPath());
        // An absent, unreadable or empty manifest counts as a failed check, not as an empty
        // package.
        if (TextUtils.isEmpty(text)) {
            Logger.w(TAG, "verify: no manifest", offid);
            return false;
        }
        try {
            JSONObject manifest = new JSONObject(text);
            // The trailing separator makes the prefix test exact: for base /a/pkg, the file
            // /a/pkg2/x gives "/a/pkg2/x", which does not start with "/a/pkg/".
            String basePath = base.getCanonicalPath() + File.separator;
            Iterator<String> names = manifest.keys();
            while (names.hasNext()) {
                String name = names.next();
                File file = new File(base, name);
                // Canonical paths resolve ".." and links, so a listed name that lands outside the
                // folder is treated as missing, the same as a name that is not a regular file.
                if (!file.getCanonicalPath().startsWith(basePath) || !file.isFile()) {
                    Logger.w(TAG, "verify: missing", offid, name);
                    return false;
                }
                // Lowercasing lets a manifest written in upper-case hex match md5, which always
                // yields lowercase; a key whose value getString rejects throws JSONException,
                // caught below.
                String want = manifest.getString(name).toLowerCase(Locale.ROOT);
                if (!want.equals(md5(file))) {
                    Logger.w(TAG, "verify: changed", offid, name);
                    return false;
                }
            }
            // Reached only when every entry matched; a manifest "{}" has no entries and so passes.
            return true;
        } catch (JSONException | IOException | NoSuchAlgorithmException e) {
            Logger.w(TAG, "verify", offid, e);
            return false;
        }
    }

    private static String md5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buf = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            // Reads in 8 KB chunks until read returns -1 at end of file, so large files are never
            // held whole in memory.
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking with 0xff turns a negative byte into 0..255 so it prints as two hex digits,
            // e.g. byte -1 → 255 → "ff"; the 16-byte MD5 result gives 32 characters.
            hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return hex.toString();
    }
}
