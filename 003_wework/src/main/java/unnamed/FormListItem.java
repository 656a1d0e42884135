package unnamed;

/** A row of a collection form: its title, a section header, a question or an answer. */
public class FormListItem extends ListItem<Object> {

    public FormListItem() {
    }

    public FormListItem(int type) {
        super(type);
    }
}
