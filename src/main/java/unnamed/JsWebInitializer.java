package unnamed;

/**
 * Sets up a web page component's JS bridge: registers the APIs the page may call once the bridge
 * exists (IWeb.initJsWebActivity2).
 */
public interface JsWebInitializer extends JsWebActivityOptions {

    void onRegisterApis(JSCallback jsCallback);

    @Override
    default void onPreviewerReady(FilePreviewer previewer) {
        onRegisterApis(previewer);
    }
}
