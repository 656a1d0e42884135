package unnamed;

import java.util.Comparator;

/** Orders recent search results newest first (by their date). */
public class RecentItemComparator implements Comparator<SortableSearchItem> {

    @Override
    public int compare(SortableSearchItem a, SortableSearchItem b) {
        return Long.compare(b.date, a.date);
    }
}
