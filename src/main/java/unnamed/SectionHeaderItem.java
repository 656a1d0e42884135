package unnamed;

/** The index letter above a run of contacts in the customer tag form (row type 6). */
public class SectionHeaderItem extends FormListItem {

    public SectionHeaderItem(String section) {
        this.title = section;
        this.type = 6;
    }
}
