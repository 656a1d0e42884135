// Stand-in for com.tencent.youtu.ytcommon.tools.YTFileUtils (the maker's Youtu face-liveness SDK): file helpers.
package com.tencent.youtu.ytcommon.tools;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class YTFileUtils {
    /** Copies an asset to a file; false when the asset can't be read or the file written. */
    public static boolean copyAsset(AssetManager assets, String assetPath, String outFile) {
        try {
            InputStream in = assets.open(assetPath);
            try {
                File file = new File(outFile);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
