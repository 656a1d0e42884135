// Stand-in for com.tencent.youtu.youtudemo.common.FileUtils (demo code of the maker's Youtu face-liveness SDK): file helpers.
package com.tencent.youtu.youtudemo.common;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /** Copies an asset to a file; false when the asset can't be read or the file written. */
    public static boolean copyAsset(AssetManager assets, String assetPath, String outFile) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assets.open(assetPath);
            File file = new File(outFile);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
