package unnamed;

/** A cell that shows one item of data (see Cell). */
public abstract class BaseDataCell<T> extends Cell<T> {

    public BaseDataCell(T data) {
        super(data);
    }
}
