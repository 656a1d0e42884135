package unnamed;

public class SearchHistoryHelper {
}
