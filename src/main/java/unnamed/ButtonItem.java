package unnamed;

/** The confirm button row of a vote's detail (item type 4): its text and whether it is enabled. */
public class ButtonItem extends ListItem<Object> {

    public String btnText;
    public boolean enable;

    public ButtonItem(String btnText, boolean enable) {
        super(4);
        this.btnText = btnText;
        this.enable = enable;
    }
}
