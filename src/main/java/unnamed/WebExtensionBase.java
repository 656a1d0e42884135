package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A WebExtensionHost that also keeps the objects that follow the page (the screen itself, as
 * WebLifecycleListener, WebNavigationListener or WebEventListener).
 */
public abstract class WebExtensionBase implements WebExtensionHost {

    private final List<Object> extensions = new ArrayList<>();

    public void addWebExtension(Object extension) {
        if (extension != null && !extensions.contains(extension)) {
            extensions.add(extension);
        }
    }

    public List<Object> getWebExtensions() {
        return Collections.unmodifiableList(extensions);
    }
}
