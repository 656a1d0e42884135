package unnamed;

/** A row of plain tip text at the end of a list (type 3). */
public class TipItem extends ListItem<String> {

    public static final int TYPE = 3;

    public TipItem(String text) {
        super(TYPE);
        this.title = text;
        setData(text);
    }
}
