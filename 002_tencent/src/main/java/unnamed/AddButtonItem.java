package unnamed;

/** The "add question" row of the collection form (action 2). */
public class AddButtonItem extends FormListItem {

    public AddButtonItem() {
        super(2);
    }
}
