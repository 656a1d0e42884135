package unnamed;

public class SortableSearchItem {
}
