package unnamed;

/** A cell of a notification that shows a title above a text; its data is a ContentCellBuilder. */
public class TitleContentCell {

    private final Object data;

    public TitleContentCell(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
