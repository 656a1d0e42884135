package unnamed;

/** The "add option" row of the vote form (item type 3). */
public class AddOptionItem extends ListItem<Object> {

    public AddOptionItem() {
        super(3);
    }
}
