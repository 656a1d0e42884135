package unnamed;

/** The delete-rule button row (type 5). */
public class DeleteItem extends ListItem<Object> {

    public static final int TYPE = 5;

    public DeleteItem() {
        super(TYPE);
    }
}
