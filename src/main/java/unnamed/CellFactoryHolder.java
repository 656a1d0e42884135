package unnamed;

/** Holds the data a cell of a detail screen is made from. */
public class CellFactoryHolder {

    private final Object data;

    public CellFactoryHolder(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
