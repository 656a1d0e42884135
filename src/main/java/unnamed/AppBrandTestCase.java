package unnamed;

import com.tencent.mm.api.AppBrandPreInstall;

/** A mini-program the debug screen can launch: its entry, title, icon and start path. */
public class AppBrandTestCase {

    public final AppBrandPreInstall appInfo;
    public final String title;
    public final String url;
    public final String path;
    /** Whether the mini-program's local data is cleaned before the launch. */
    public final boolean needClean;

    public AppBrandTestCase(AppBrandPreInstall appInfo, String title, String url, boolean needClean) {
        this(appInfo, title, url, null, needClean);
    }

    public AppBrandTestCase(AppBrandPreInstall appInfo, String title, String url, String path, boolean needClean) {
        this.appInfo = appInfo;
        this.title = title;
        this.url = url;
        this.path = path;
        this.needClean = needClean;
    }
}
