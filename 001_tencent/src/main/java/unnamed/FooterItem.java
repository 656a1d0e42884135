package unnamed;

/** The footer row of a list (view type 2), optionally with a title and the object it shows. */
public class FooterItem extends ListItem<Object> {

    public static final int TYPE = 2;

    public FooterItem() {
        super(TYPE);
    }

    public FooterItem(Object data) {
        this();
        setData(data);
    }

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
