package unnamed;

/** The closing row of a personal tag's form, with its delete action (row type 5). */
public class TagDivider extends ListItem<Object> {

    public TagDivider() {
        this.type = 5;
    }
}
