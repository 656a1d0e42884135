package unnamed;

import android.app.Activity;

/** Adds a module's JS APIs to a page's bridge (see JsApiInstaller). */
public interface JsApiRegister {

    void register(Activity activity, FilePreviewer bridge);
}
