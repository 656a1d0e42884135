package unnamed;

/** The row that adds a place to a list (type 2). */
public class LocationHeaderItem extends ListItem<Object> {

    public static final int TYPE = 2;

    /** Without permission the row shows but adds nothing. */
    public boolean hasPermission = true;

    public LocationHeaderItem() {
        super(TYPE);
    }
}
