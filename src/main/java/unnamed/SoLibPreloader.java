/*
 * preDownloadSoLibs checks the loader type and the app context on the calling thread, then hands
 * the copying to a background task. That task lists the native library directory, makes sure the
 * target directory exists, and copies each .so file missing from it. copy deletes a partial target
 * on failure, so the next run tries that file again.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.hotload.so.IHotLoadSoLibManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fills /sdcard/hotload/libso ahead of use in the copy and pull modes: each library of the
 * program's own lib directory that is not there yet is copied, in the background.
 */
public final class SoLibPreloader {

    private SoLibPreloader() {
    }

    public static void preDownloadSoLibs() {
        IHotLoadSoLibManager.Type type = IHotLoadSoLibManager.HotLoadSoLibManagerHolder.getInstance().getType();
        // Every other loader type returns before any work is queued.
        if (type != IHotLoadSoLibManager.Type.CopyOnLoad && type != IHotLoadSoLibManager.Type.PullOnLoad) {
            return;
        }
        final Context context = ResourceUtil.getAppContext();
        if (context == null || context.getApplicationInfo().nativeLibraryDir == null) {
            return;
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                File[] libs = new File(context.getApplicationInfo().nativeLibraryDir).listFiles();
                File dir = HotSoLoader.getSdcardLibDir();
                // listFiles returns null when the directory cannot be read. In that case, or when
                // the target directory cannot be created, nothing is copied.
                if (libs == null || (!dir.isDirectory() && !dir.mkdirs())) {
                    return;
                }
                for (File lib : libs) {
                    File target = new File(dir, lib.getName());
                    // A target with the same name is skipped whatever its contents, and files not
                    // ending in .so are ignored.
                    if (lib.getName().endsWith(".so") && !target.exists()) {
                        copy(lib, target);
                    }
                }
            }
        });
    }

    private static void copy(File from, File to) {
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Logger.e("SoLibPreloader", "copy failed", from, e);
            // Deleting the partial file keeps the exists check from skipping it on the next run.
            to.delete();
        }
    }
}
