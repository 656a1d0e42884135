package unnamed;

/** The app detail page's service phone row (view type 12). */
public class PhoneItem extends ListItem<String> {

    public static final int TYPE = 12;

    public PhoneItem(String phone) {
        super(TYPE);
        setData(phone);
    }
}
