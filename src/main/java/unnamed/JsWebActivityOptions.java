package unnamed;

/** Options of a web page component: told when the page's JS bridge is ready. */
public interface JsWebActivityOptions {

    void onPreviewerReady(FilePreviewer previewer);
}
