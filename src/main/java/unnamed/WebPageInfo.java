package unnamed;

/** What a loaded web page is: its address and title. */
public class WebPageInfo {

    private final String url;
    private final String title;

    public WebPageInfo(String url, String title) {
        this.url = url;
        this.title = title == null ? "" : title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
