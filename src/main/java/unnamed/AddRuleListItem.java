package unnamed;

/** The add-rule row (type 2) of the attendance rule list. */
public class AddRuleListItem extends ListItem {
    public static final int TYPE = 2;

    public AddRuleListItem() {
        super(TYPE);
    }
}
