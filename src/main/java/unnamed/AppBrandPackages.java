package unnamed;

import java.io.File;

/**
 * The mini-program packages (.wxapkg files) the viewer opens. No mini-program runtime is part of
 * this build, so loading a package only checks that its file can be read.
 */
public final class AppBrandPackages {

    /** Loads a package file for the viewer. */
    public static final class PackageLoader {
        /** Whether the package at path could be taken: an existing, readable file. */
        public boolean load(String path) {
            boolean ok = path != null && new File(path).canRead();
            Logger.i("AppBrandPackages", "load", path, ok);
            return ok;
        }
    }

    public static final PackageLoader packageLoader = new PackageLoader();

    private AppBrandPackages() {
    }
}
