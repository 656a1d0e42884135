package unnamed;

/** Produces the result for a picker's data and hands it to the completion. */
public interface DataLoader<D, R> {
    void load(D data, Completion<R> completion);
}
