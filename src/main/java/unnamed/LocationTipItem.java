package unnamed;

/** The tip row at the end of a place list (type 3). */
public class LocationTipItem extends ListItem<String> {

    public static final int TYPE = 3;

    public LocationTipItem() {
        super(TYPE);
    }
}
