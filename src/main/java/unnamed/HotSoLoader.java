package unnamed;

import android.os.Environment;

import com.tencent.wework.hotload.so.IHotLoadSoLibManager;

import java.io.File;

/**
 * Loads one native library in the mode chosen on the debug screen: the sdcard modes take
 * /sdcard/hotload/libso/lib&lt;name&gt;.so when it is there and fall back to the system loader.
 */
public final class HotSoLoader {

    public interface LoadCallback {
        /** 0: loaded; anything else: failed. */
        void onResult(int result);
    }

    private HotSoLoader() {
    }

    public static File getSdcardLibDir() {
        return new File(Environment.getExternalStorageDirectory(), "hotload/libso");
    }

    public static void load(String name, LoadCallback callback) {
        // The callback only ever gets 0 for loaded or -1 for failed.
        int result = load(name) ? 0 : -1;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static boolean load(String name) {
        IHotLoadSoLibManager.Type type = IHotLoadSoLibManager.HotLoadSoLibManagerHolder.getInstance().getType();
        // VoIPDebugger uses the sdcard only for names containing "voip" in any letter case:
        // "xvoip" qualifies and "mars" falls to the system loader.
        boolean fromSdcard = type == IHotLoadSoLibManager.Type.CopyOnLoad || type == IHotLoadSoLibManager.Type.SdcardLoad
                || type == IHotLoadSoLibManager.Type.SdcardDebugger
                || (type == IHotLoadSoLibManager.Type.VoIPDebugger && name.toLowerCase().contains("voip"));
        // A name "foo" maps to hotload/libso/libfoo.so under external storage.
        File file = new File(getSdcardLibDir(), "lib" + name + ".so");
        if (fromSdcard && file.isFile()) {
            try {
                System.load(file.getAbsolutePath());
                return true;
            } catch (Throwable e) {
                Logger.e("HotSoLoader", "load from sdcard failed", name, e);
                // In SdcardDebugger mode a failed sdcard copy is reported as a failure instead of
                // quietly loading the system copy.
                if (type == IHotLoadSoLibManager.Type.SdcardDebugger) {
                    return false;
                }
            }
        }
        // Reached when the mode skips the sdcard, when the file is missing, or after a failed
        // sdcard load in any mode except SdcardDebugger.
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable e) {
            Logger.e("HotSoLoader", "loadLibrary failed", name, e);
            return false;
        }
    }
}
