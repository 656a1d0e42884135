package unnamed;

/** The data of a notification's content cell: its title and its text. */
public class ContentCellBuilder {

    private final String title;
    private final String content;

    public ContentCellBuilder(String title, String content) {
        this.title = title == null ? "" : title;
        this.content = content == null ? "" : content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
