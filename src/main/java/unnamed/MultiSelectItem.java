package unnamed;

/** The multi-select toggle row of the vote form (item type 4). */
public class MultiSelectItem extends ListItem<Object> {

    public boolean allowMultiSelect;

    public MultiSelectItem(boolean allowMultiSelect) {
        super(4);
        this.allowMultiSelect = allowMultiSelect;
    }
}
