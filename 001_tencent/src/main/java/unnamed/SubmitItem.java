package unnamed;

/** The submit row of the vote form (item type 6), enabled while the form can be sent. */
public class SubmitItem extends ListItem<Object> {

    private boolean enable;

    public SubmitItem() {
        super(6);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
