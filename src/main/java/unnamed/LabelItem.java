package unnamed;

/** An action row of the customer tag form, such as "add customers" (row type 2). */
public class LabelItem extends ListItem<Object> {

    public LabelItem(String label) {
        this.title = label;
        this.type = 2;
    }
}
