package unnamed;

/** How loading a web page ended: 0 or an error code, the page's title and its content height (in dp). */
public class JsWebResult {

    private final int errorCode;
    private final String title;
    private final int contentHeight;

    public JsWebResult(int errorCode, String title, int contentHeight) {
        this.errorCode = errorCode;
        this.title = title == null ? "" : title;
        this.contentHeight = contentHeight;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getTitle() {
        return title;
    }

    public int getContentHeight() {
        return contentHeight;
    }
}
