package unnamed;

/** The index letter above a run of contacts in the customer tag form (row type 6). */
public class SectionHeaderItem extends ListItem<Object> {

    public SectionHeaderItem(String section) {
        this.title = section;
        this.type = 6;
    }
}
