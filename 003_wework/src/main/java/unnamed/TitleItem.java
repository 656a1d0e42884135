package unnamed;

/**
 * The title row of a form (a vote, a collection): the title text, which the user edits, and an
 * optional line under it.
 */
public class TitleItem extends FormListItem {

    /** The editable title row of a form (item type 1). */
    public TitleItem() {
        super(1);
    }

    public TitleItem(CharSequence title, CharSequence subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public String getTitle() {
        return title == null ? "" : title.toString();
    }

    public String getContent() {
        return getTitle();
    }

    public void setContent(String content) {
        this.title = content;
    }
}
