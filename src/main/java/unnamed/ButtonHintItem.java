package unnamed;

/** The re-vote button row of a vote's detail (item type 2). */
public class ButtonHintItem extends ListItem<Object> {

    private String btnText;

    public ButtonHintItem() {
        super(2);
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }
}
