package unnamed;

/** A cell that names its item by an id: a list diff takes two such cells with equal ids for the same item. */
public interface DiffableCell {

    String getItemId();
}
