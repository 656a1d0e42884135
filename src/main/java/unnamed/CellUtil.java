package unnamed;

/** Lookups of a cell's neighbours in the cell list that shows it. */
public final class CellUtil {

    private CellUtil() {
    }

    /** The cell after the given one in the adapter that bound it; null for the last or an unbound cell. */
    public static ListItem<?> getNextCell(Cell<?> cell) {
        if (cell == null || cell.getAdapter() == null) {
            return null;
        }
        int index = cell.getAdapter().getCells().indexOf(cell);
        return index < 0 ? null : cell.getAdapter().getCell(index + 1);
    }
}
